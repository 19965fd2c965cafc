/*
 * Bundles colour sets for the white, grey and outlined icon buttons, each defaulting to
 * unspecified colours.
 */
package ui.button

import androidx.compose.runtime.Immutable

@Immutable
data class IconButtonsColors(
    val white: PrimaryButtonColors = PrimaryButtonColors(),
    val grey: PrimaryButtonColors = PrimaryButtonColors(),
    val outlined: OutlinedIconButtonColors = OutlinedIconButtonColors()
)
