package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.luminance

/**
 * Content alpha levels. The given alpha is kept only when the current content color contrasts
 * with the theme (light theme: luminance above 0.5; dark theme: below 0.5), else the fallback.
 */
object AppContentAlpha {

    val high: Float
        @Composable
        @ReadOnlyComposable
        get() = contentAlpha(1.0f, 0.87f)

    val disabled: Float
        @Composable
        @ReadOnlyComposable
        get() = contentAlpha(0.38f, 0.38f)

    @Composable
    @ReadOnlyComposable
    private fun contentAlpha(alpha: Float, fallbackAlpha: Float): Float {
        val luminance = LocalContentColor.current.luminance()
        val keep = if (AppTheme.colors.isLight) luminance > 0.5 else luminance < 0.5
        return if (keep) alpha else fallbackAlpha
    }
}
