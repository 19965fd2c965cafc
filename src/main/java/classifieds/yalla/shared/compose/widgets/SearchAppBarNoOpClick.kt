/*
 * A click handler that does nothing, for places that require a callback.
 */
package classifieds.yalla.shared.compose.widgets

internal object SearchAppBarNoOpClick : () -> Unit {
    override fun invoke() {
    }
}
