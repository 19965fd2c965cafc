/*
 * UI state holding content text and two flags, both defaulting to false.
 */
package app.switchtopoland

data class SwitchToPoland2UIState(
    val content2: CharSequence,
    val isDialogLoading: Boolean = false,
    val isGoToPolandBannerPage2Enabled: Boolean = false
)
