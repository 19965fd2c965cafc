/*
 * Builds a light and a dark Material color palette from AppColors and wraps composable content in
 * MaterialTheme, picking the palette by a flag that defaults to the system dark-mode setting,
 * while typography and shapes stay the same in both modes.
 */
package classifieds.yalla.shared.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The light palette uses contentLight for secondary and every "on" color, so text contrast depends
 * on that single color.
 */
private val lightColors = lightColors(
    primary = AppColors.primaryLight(),
    primaryVariant = AppColors.primaryLight(),
    secondary = AppColors.contentLight(),
    secondaryVariant = AppColors.contentLight(),
    background = Color.White,
    surface = AppColors.surfaceLight(),
    error = Color.White,
    onPrimary = AppColors.contentLight(),
    onSecondary = AppColors.contentLight(),
    onBackground = AppColors.contentLight(),
    onSurface = AppColors.contentLight(),
)

/**
 * secondaryVariant and onError are left out, so they keep the darkColors defaults.
 */
private val darkColors = darkColors(
    primary = AppColors.primaryDark(),
    primaryVariant = AppColors.primaryDark(),
    secondary = Color.White,
    background = AppColors.backgroundDark(),
    surface = AppColors.backgroundDark(),
    error = Color.Black,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White,
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Passing darkTheme explicitly overrides the system setting, for example in previews.
    MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        typography = AppTypography.typography(),
        shapes = AppShapes.shapes(),
        content = content,
    )
}
