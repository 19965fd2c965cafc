/*
 * Holds a button's background and content colours for the normal, disabled and focused states,
 * with text as an alias for content.
 */
package ui.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * All colours default to Color.Unspecified, so callers set only the fields they need.
 */
@Immutable
data class PrimaryButtonColors(
    val background: Color = Color.Unspecified,
    val content: Color = Color.Unspecified,
    val disabledBackground: Color = Color.Unspecified,
    val disabledContent: Color = Color.Unspecified,
    val focusContent: Color = Color.Unspecified,
    val focusBackground: Color = Color.Unspecified
) {
    /** The button's text colour is its content colour. */
    val text: Color get() = content
}
