/*
 * Compose Color accessors backed by the design system's palette objects: each descriptive function
 * converts a palette value with toULong and wraps it in Color, and the short names at the bottom
 * return the same colors as the descriptive ones.
 */
package classifieds.yalla.shared.compose.theme

import androidx.compose.ui.graphics.Color
import app.theme.LightPalette

/** Material theme colors, taken from the design system's light and dark palettes. */
object AppColors {
    fun primaryLight() = Color(LightPalette.INSTANCE.brandPrimary.toULong())
    fun contentLight() = Color(LightPalette.StatusColors.INSTANCE.strong.toULong())
    fun surfaceLight() = Color(LightPalette.INSTANCE.surfaceTint.toULong())
    fun primaryDark() = Color(app.theme.AppColors.INSTANCE.primary.toULong())
    fun backgroundDark() = Color(app.theme.AppColors.INSTANCE.success.toULong())

    fun brand() = primaryLight()
    fun text() = contentLight()
    fun surface() = surfaceLight()
    fun brandDark() = primaryDark()
    fun background() = backgroundDark()
}
