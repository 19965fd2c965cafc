/*
 * A click handler that does nothing, for places that require a callback.
 */
package classifieds.yalla.shared.compose.widgets

internal object TopAppBarNoOpClick : () -> Unit {
    override fun invoke() {
    }
}
