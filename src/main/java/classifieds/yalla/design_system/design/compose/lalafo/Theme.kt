package classifieds.yalla.design_system.design.compose.lalafo

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import classifieds.yalla.design_system.design.compose.ContentAlphaDefaults
import classifieds.yalla.design_system.design.compose.LocalAppBrushes
import classifieds.yalla.design_system.design.compose.LocalAppColors
import classifieds.yalla.design_system.design.compose.LocalAppShapes
import classifieds.yalla.design_system.design.compose.LocalAppTypography
import classifieds.yalla.design_system.design.compose.LocalContentAlpha
import classifieds.yalla.design_system.design.compose.LocalTextSelectionColors

/**
 * Provides the brand colors, typography, brushes, shapes, ripple and selection colors to content
 * through composition locals; darkTheme follows the system setting unless passed.
 */
@Composable
fun BrandTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Palette and selection colors both switch on darkTheme, so text selection stays matched to
    // the background mode.
    val appColors = if (darkTheme) brandDarkColors() else brandLightColors()
    val selectionColors = if (darkTheme) brandDarkSelectionColors() else brandLightSelectionColors()
    // Remembered, so the same indication instance survives recomposition.
    val indication = rememberRipple()

    CompositionLocalProvider(
        LocalAppColors provides appColors,
        LocalAppTypography provides brandTypography(),
        LocalAppBrushes provides brandBrushes(),
        LocalAppShapes provides brandShapes(),
        LocalIndication provides indication,
        LocalRippleTheme provides BrandRippleTheme,
        LocalContentAlpha provides ContentAlphaDefaults.contentAlpha(),
        LocalTextSelectionColors provides selectionColors,
        content = content,
    )
}
