/*
 * Suspending wrapper that calls the given callback once and never suspends itself.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

private suspend fun continueView(onContinueView: () -> Unit) {
    onContinueView()
}
