/*
 * Wraps content in the app's design-system theme, where only dark mode varies the values.
 * Everything reaches descendants through composition locals, so only composables inside content
 * see them.
 */
package app.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import classifieds.yalla.design_system.design.compose.AppContentAlpha
import classifieds.yalla.design_system.design.compose.LocalAppConfig
import classifieds.yalla.design_system.design.compose.LocalAppShapes
import classifieds.yalla.design_system.design.compose.LocalAppTheme
import classifieds.yalla.design_system.design.compose.LocalContentAlpha
import classifieds.yalla.design_system.design.compose.localTextSelectionColors
import classifieds.yalla.design_system.design.compose.localTypography

/**
 * The opt-in covers the experimental fallback-ripple flag provided below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // For example, darkTheme = true selects appDarkColors() and darkSelection together, so theme
    // colors and selection colors always come from the same mode.
    val appThemeColors = if (darkTheme) appDarkColors() else appLightColors()
    val selectionColors = if (darkTheme) darkSelection else lightSelection
    val indication = ripple()

    // Setting the fallback flag to true makes Material components keep the older ripple
    // implementation, and content alpha starts at the high level.
    CompositionLocalProvider(
        LocalAppTheme provides appThemeColors,
        localTypography provides AppTypography.typography,
        LocalAppConfig provides GradientPalette.palette,
        LocalAppShapes provides AppShapes.shapes,
        LocalIndication provides indication,
        LocalUseFallbackRippleImplementation provides true,
        LocalContentAlpha provides AppContentAlpha.high,
        localTextSelectionColors provides selectionColors,
        content = content,
    )
}
