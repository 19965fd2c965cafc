/*
 * Builds the brand theme for Compose. It chooses dark or light colour and text-selection palettes
 * from one flag. It then exposes them, along with brand typography, brushes, shapes, a ripple
 * indication and high content alpha, through composition locals. Everything inside content reads
 * these values from the locals rather than from parameters.
 */
package classifieds.yalla.design_system.design.compose.lalafo

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import classifieds.yalla.design_system.design.compose.AppContentAlpha
import classifieds.yalla.design_system.design.compose.LocalAppConfig
import classifieds.yalla.design_system.design.compose.LocalAppColors
import classifieds.yalla.design_system.design.compose.LocalAppShapes
import classifieds.yalla.design_system.design.compose.LocalAppTypography
import classifieds.yalla.design_system.design.compose.LocalContentAlpha

/**
 * darkTheme defaults to the system dark-mode setting, so callers pass it only to force one
 * palette, for example in a preview.
 */
@Composable
fun BrandTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Both palettes are chosen with the same flag, so colours and selection colours always come
    // from the same mode.
    val appColors = if (darkTheme) brandDarkColors() else brandLightColors()
    val selectionColors = if (darkTheme) brandDarkSelectionColors() else brandLightSelectionColors()
    // The single ripple is shared through LocalIndication, and the fallback flag set below makes
    // material components use the older ripple implementation.
    val indication = ripple()

    CompositionLocalProvider(
        LocalAppColors provides appColors,
        LocalAppTypography provides brandTypography(),
        LocalAppConfig provides brandBrushes(),
        LocalAppShapes provides brandShapes(),
        LocalIndication provides indication,
        LocalUseFallbackRippleImplementation provides true,
        LocalContentAlpha provides AppContentAlpha.high,
        LocalTextSelectionColors provides selectionColors,
        content = content,
    )
}
