/*
 * Bundles primary, secondary and text button colors, each defaulting to a new default instance.
 */
package ui.button

data class ButtonsColors(
    val primary: PrimaryButtonColors = PrimaryButtonColors(),
    val secondary: SecondaryButtonColors = SecondaryButtonColors(),
    val text: TextButtonColors = TextButtonColors()
)
