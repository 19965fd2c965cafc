/*
 * Empty action: invoking it does nothing and just returns Unit.
 */
package classifieds.yalla.shared.compose.widgets

internal object ButtonsKtButton1: () -> Unit {
    override operator fun invoke() = Unit
}
