package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.graphics.Color

/**
 * Same roles as OnBackgroundColors minus extraLightGrey and snackBarBackground; unset slots stay
 * Unspecified.
 */
data class OnSurfaceColors(
    val primary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val mediumGrey: Color = Color.Unspecified,
    val grey: Color = Color.Unspecified,
    val lightGrey: Color = Color.Unspecified,
    val modal: Color = Color.Unspecified,
    val iconBackground: Color = Color.Unspecified,
) {
    /** Muted content is the medium grey slot. */
    val muted: Color get() = mediumGrey

    /** Text on surfaces: primary and secondary slots; outlines are the light grey slot. */
    val text: Color get() = primary
    val textSecondary: Color get() = secondary
    val outline: Color get() = lightGrey

    /** Icons on surfaces are tinted in the primary slot (as colors.icon.primary). */
    val icon: Color get() = primary

    /** Content drawn on the surface is the primary slot. */
    val onSurface: Color get() = primary

    /** A selected segment is drawn in the modal surface colour. */
    val highlight: Color get() = modal

    /** Content on the inverse surface (surfaces.inverse is the primary slot) is the modal surface colour. */
    val onInverse: Color get() = modal
}
