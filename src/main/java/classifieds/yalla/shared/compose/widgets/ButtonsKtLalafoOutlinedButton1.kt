/*
 * Callable singleton that performs no work; invoking it simply returns Unit.
 */
package classifieds.yalla.shared.compose.widgets

internal object ButtonsKtLalafoOutlinedButton1: () -> Unit {
    override operator fun invoke() = Unit
}
