/*
 * Defines the app's light and dark Material color palettes and the AppTheme composable. AppTheme
 * wraps content in MaterialTheme and picks the palette from darkTheme, which defaults to the
 * system setting. Typography and shapes come from AppTypography and AppShapes.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import classifieds.yalla.shared.compose.theme.AppColors
import classifieds.yalla.shared.compose.theme.AppShapes
import classifieds.yalla.shared.compose.theme.AppTypography

/**
 * These palettes are built once, when the file's top-level values are first used, and not on each
 * recomposition.
 */
private val lightColors = lightColors(
	primary = AppColors.brand(),
	primaryVariant = AppColors.brand(),
	secondary = AppColors.text(),
	secondaryVariant = AppColors.text(),

	background = Color.White,
	surface = AppColors.surface(),

	error = Color.White,

	onPrimary = AppColors.text(),
	onSecondary = AppColors.text(),
	onBackground = AppColors.text(),
	onSurface = AppColors.text()
)

/**
 * The dark palette leaves secondaryVariant unset, so it keeps the value that darkColors supplies
 * by default.
 */
private val darkColors = darkColors(
	primary = AppColors.brandDark(),
	primaryVariant = AppColors.brandDark(),
	secondary = Color.White,

	background = AppColors.background(),
	surface = AppColors.background(),

	error = Color.Black,

	onPrimary = Color.White,
	onSecondary = Color.White,
	onBackground = Color.White,
	onSurface = Color.White
)

@Composable
fun AppTheme(
	darkTheme: Boolean = isSystemInDarkTheme(),
	content: @Composable () -> Unit
) {
	// Only the colors depend on darkTheme; typography and shapes are the same in both modes.
	MaterialTheme(
		colors = if (darkTheme) darkColors else lightColors,
		typography = AppTypography.typography(),
		shapes = AppShapes.shapes(),
		content = content
	)
}
