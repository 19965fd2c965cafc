/*
 * Function object that calls showActions on the swipe-actions scroll state it was built with, each
 * time it is invoked.
 */
package classifieds.yalla.profile_presentation.ui.profile

import classifieds.yalla.profile_presentation.ui.widget.SwipeActionsNestedScrollState

private class OnCloseClickListener(private val state: SwipeActionsNestedScrollState) : () -> Unit {
    override fun invoke() {
        onCloseClick()
    }

    private fun onCloseClick() {
        state.showActions()
    }
}
