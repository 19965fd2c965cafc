/*
 * Captures list scroll position, initial content and header offsets, and a collapse flag; every
 * field defaults to zero or false.
 */
package app.profile.model

data class ProfileScrollState(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemOffset: Int = 0,
    val initialContentOffset: Float = 0.0f,
    val initialHeaderOffset: Float = 0.0f,
    val initialCollapsedHeaderOffset: Float = 0.0f,
    val isScaffoldCollapsed: Boolean = false,
)
