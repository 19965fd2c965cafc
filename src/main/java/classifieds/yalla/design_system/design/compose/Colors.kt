package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.button.AppButtonColors

/**
 * Used only when no AppColors is provided. Every colour slot gets Color.e(), and the nested colour
 * groups use their no-argument constructors.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf {
    AppColors(
        Color.e(),
        Color.e(),
        Color.e(),
        Color.e(),
        Color.e(),
        Color.e(),
        AppContentColors(),
        Color.e(),
        AppStatusColors(),
        Color.e(),
        AppPalette(),
        AppButtonColors(),
        true
    )
}
