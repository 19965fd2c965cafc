/*
 * Holds the colours of an outlined icon button: background and content for the normal, disabled
 * and focused states, plus an enabled and a disabled border.
 */
package ui.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Every field defaults to Color.Unspecified, so a default instance sets no real colours.
 */
@Immutable
data class OutlinedIconButtonColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val disabledBackground: Color = Color.Unspecified,
    val disabledContent: Color = Color.Unspecified,
    val focusContent: Color = Color.Unspecified,
    val focusBackground: Color = Color.Unspecified,
    val border: Color = Color.Unspecified,
    val borderDisabled: Color = Color.Unspecified
)
