/*
 * Accepts a String and discards it, returning Unit without using the argument.
 */
package classifieds.yalla.shared.compose.widgets

internal object ButtonsKtOutlinedTextButtonWithTitle11: (String) -> Unit {
    override operator fun invoke(it: String) = Unit
}
