/*
 * Saves the list scroll position and top app bar offset, all starting at zero.
 */
package feed.search.model

data class FeedScrollState(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemOffset: Int = 0,
    val topAppBarOffset: Float = 0f
)
