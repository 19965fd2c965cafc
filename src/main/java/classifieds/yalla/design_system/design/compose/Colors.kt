package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import ui.button.AppButtonsColors

/**
 * Used only when no AppColors is provided. Every colour slot gets Color.Unspecified, and the nested colour
 * groups use their no-argument constructors.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf {
    AppColors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        OnBackgroundColors(),
        Color.Unspecified,
        OnSurfaceColors(),
        Color.Unspecified,
        HighlightColors(),
        AppButtonsColors(),
        true
    )
}
