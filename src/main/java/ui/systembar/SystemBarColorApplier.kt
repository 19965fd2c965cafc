/*
 * Sets status and navigation bar colors and light or dark icon appearance on an Android window
 * through WindowCompat's insets controller. Each color setter first sets the appearance flag and
 * then reads it back. If light content was asked for but the controller does not report light
 * appearance, the caller's transform is applied to the color before it is written. With a null
 * window there is no controller, so every call does nothing.
 */
package ui.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

/**
 * Applies resolved system-bar colors and icon appearance to the given Android window.
 */
class SystemBarColorApplier(
    private val view: View,
    private val window: Window?
) : SystemBarColorPolicy {
    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarColor(
        color: Color,
        lightContent: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setStatusBarsLight(lightContent)
        if (window != null) {
            // This reads back the flag just set; if it did not stick, or there is no controller,
            // the transform runs on the color.
            val color = if (lightContent && insetsController?.isAppearanceLightStatusBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            window.setStatusBarColor(color.toArgb())
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        lightContent: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setNavigationBarsLight(lightContent)
        setNavigationBarContrastEnforced(contrastEnforced)
        if (window != null) {
            val color = if (lightContent && insetsController?.isAppearanceLightNavigationBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            window.setNavigationBarColor(color.toArgb())
        }
    }

    fun setNavigationBarContrastEnforced(enforced: Boolean) {
        // Window.isNavigationBarContrastEnforced exists only from API 29, so lower levels skip it.
        if (Build.VERSION.SDK_INT >= 29) {
            window?.isNavigationBarContrastEnforced = enforced
        }
    }

    fun setNavigationBarsLight(isLight: Boolean) {
        insetsController?.isAppearanceLightNavigationBars = isLight
    }

    fun setStatusBarsLight(isLight: Boolean) {
        insetsController?.isAppearanceLightStatusBars = isLight
    }
}
