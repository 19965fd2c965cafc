package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.graphics.Color

/**
 * Unset slots stay Color.Unspecified, which Compose treats as no colour; data class equality
 * compares all nine slots.
 */
data class OnBackgroundColors(
    val primary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val mediumGrey: Color = Color.Unspecified,
    val grey: Color = Color.Unspecified,
    val lightGrey: Color = Color.Unspecified,
    val extraLightGrey: Color = Color.Unspecified,
    val modal: Color = Color.Unspecified,
    val iconBackground: Color = Color.Unspecified,
    val snackBarBackground: Color = Color.Unspecified
) {
    /** Third-level text (hints, separators) is the grey slot. */
    val tertiary: Color get() = grey

    /** Disabled text is the light grey slot. */
    val disabled: Color get() = lightGrey
    val disabledText: Color get() = lightGrey

    /** Text on filled brand buttons is white in both themes. */
    val buttonText: Color get() = Color.White
}
