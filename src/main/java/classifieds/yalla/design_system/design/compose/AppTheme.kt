package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Brush
import classifieds.yalla.design_system.design.compose.lalafo.BrandTheme

/**
 * Entry point for theme values. Each property reads one composition local; colors, typography,
 * shapes and brushes are separate locals, so they can be supplied independently.
 */
object AppTheme {

    val theme: Theme
        @Composable
        @ReadOnlyComposable
        get() = LocalTheme.current

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypography.current

    val shapes: AppShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalAppShapes.current

    val brushes: AppBrushes
        @Composable
        @ReadOnlyComposable
        get() = LocalAppConfig.current

    /** Gradient fills; the filled button runs from the primary to the secondary colour. */
    val gradients: AppGradients
        @Composable
        @ReadOnlyComposable
        get() = AppGradients(button = Brush.horizontalGradient(listOf(colors.primary, colors.secondary)))
}

data class AppGradients(val button: Brush)

/** Wraps content in the app theme; callers that import this package's AppTheme call AppTheme { ... }. */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = classifieds.yalla.shared.compose.theme.AppTheme(darkTheme) { BrandTheme(darkTheme, content) }
