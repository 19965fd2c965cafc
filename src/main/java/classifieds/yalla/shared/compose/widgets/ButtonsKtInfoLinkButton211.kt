/*
 * Wraps a caller-supplied onClick and forwards every invocation to it unchanged.
 */
package classifieds.yalla.shared.compose.widgets

internal class ButtonsKtInfoLinkButton211(
    val onClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onClick()
}
