package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.graphics.Color
import ui.button.AppButtonsColors

/**
 * Theme palette. onBackground, onSurface and highlight are color groups, and isLight flags a light
 * palette.
 */
data class AppColors(
    val primary: Color,
    val primaryHover: Color,
    val secondary: Color,
    val secondaryHover: Color,
    val tertiary: Color,
    val background: Color,
    val onBackground: OnBackgroundColors,
    val surface: Color,
    val onSurface: OnSurfaceColors,
    val error: Color,
    val highlight: HighlightColors,
    val buttons: AppButtonsColors,
    val isLight: Boolean,
) {
    /** Text colors on the background: the onBackground group read under its callers' name. */
    val text: OnBackgroundColors get() = onBackground

    /** Content colors on surfaces: the onSurface group read under its callers' name. */
    val content: OnSurfaceColors get() = onSurface

    /** The accent colour of highlighted prices and selected cards is the primary colour. */
    val accent: Color get() = primary

    /** Progress spinners are drawn in the primary colour, like CircularProgressIndicator's default. */
    val progress: Color get() = primary
}
