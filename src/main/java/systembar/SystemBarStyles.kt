/*
 * Turns integer system bar style codes into bar colors and light-bar flags for an activity or a
 * single view. styleFor maps each code to a color resource and a flag that depends on night mode.
 * applyActivityBarStyle then sets the UI visibility flags on the container view, resolves the
 * final colors by API level and edge-to-edge setting, and writes them to the window.
 * applyViewBarStyle sets only the flags, and unknown codes fail.
 */
package systembar

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import app.resources2.ColorIds
import classifieds.yalla.shared.activity.ConductorBaseActivity
import classifieds.yalla.shared.setNavigationBarColor
import classifieds.yalla.shared.setStatusBarColor
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.resolveColor

/**
 * Only the flag half of each style pair is used, so this changes the view's system UI flags but
 * never the window colors.
 */
fun View.applyViewBarStyle(statusBarColorStyle: Int, navigationBarColorStyle: Int) {
    val isDark = context.isDarkTheme()
    val statusBarStyle = styleFor(statusBarColorStyle, isDark)
    val navigationBarStyle = styleFor(navigationBarColorStyle, isDark)
    setLightSystemUi(statusBarStyle.second, navigationBarStyle.second)
}

private fun applyActivityBarColors(
    activity: Activity,
    @ColorRes statusBarColor: Int,
    @ColorRes navigationBarColor: Int,
    isLightStatusBar: Boolean,
    isLightNavigationBar: Boolean,
    isTransparentBackgroundNeeded: Boolean
) {
    if (isTransparentBackgroundNeeded) {
        activity.window.setBackgroundDrawable(null)
    }
    // Conductor activities take the flags on their container view; any other activity uses the
    // window's decor view.
    val container = (activity as? ConductorBaseActivity)?.container ?: activity.window.decorView

    container.setLightSystemUi(isLightStatusBar, isLightNavigationBar)

    val (resolvedStatusBarColor, resolvedNavBarColor) = resolveBarColors(
        activity.window,
        activity,
        statusBarColor,
        navigationBarColor,
        isLightStatusBar,
        isLightNavigationBar
    )

    activity.window.setStatusBarColor(resolvedStatusBarColor)
    activity.window.setNavigationBarColor(resolvedNavBarColor)
}

/**
 * Switches light bar icons and, with edge-to-edge enabled, the layout flags that draw behind the bars.
 */
@Suppress("DEPRECATION")
internal fun View.setLightSystemUi(isLightStatusBar: Boolean, isLightNavigationBar: Boolean) {
    // With edge-to-edge, each light flag is set or cleared as requested on the API levels that
    // define it, and the layout flags are added so content draws behind the bars.
    if (isEdgeToEdgeEnabled()) {
        var flags = systemUiVisibility

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = if (isLightNavigationBar) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (isLightStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        flags = flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        systemUiVisibility = flags
    } else {
        // Without edge-to-edge, both light flags and all three layout flags are cleared whatever
        // was requested.
        var flags = systemUiVisibility

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        flags = flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION).inv()

        systemUiVisibility = flags
    }
}

private fun resolveBarColors(
    window: Window,
    context: Context,
    @ColorRes statusBarColor: Int,
    @ColorRes navigationBarColor: Int,
    isLightStatusBar: Boolean,
    isLightNavigationBar: Boolean
): Pair<Int, Int> {
    return if (isEdgeToEdgeEnabled()) {
        var statusBarColorResolved = context.resolveColor(statusBarColor)
        var navigationBarColorResolved = context.resolveColor(navigationBarColor)
        // The light status bar flag needs API 23, so below it a light status bar changes color: a
        // translucent one (alpha below 255) becomes the grey scrim and an opaque one becomes
        // primary_dark.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isLightStatusBar) {
                statusBarColorResolved = if (Color.alpha(statusBarColorResolved) < 255) {
                    context.resolveColor(ColorIds.nav_bar_grey_scrim)
                } else {
                    context.resolveColor(ColorIds.primary_dark)
                }
            }
        }

        // Below API 26 a light navigation bar becomes the grey scrim. On API 29 and above, every
        // navigation color except accent becomes transparent. API 26 to 28 keep the requested
        // color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isLightNavigationBar) {
                navigationBarColorResolved = context.resolveColor(ColorIds.nav_bar_grey_scrim)
            }
        } else if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O until Build.VERSION_CODES.Q) {
            if (navigationBarColor != ColorIds.accent) {
                navigationBarColorResolved = context.resolveColor(android.R.color.transparent)
            }
        }

        statusBarColorResolved to navigationBarColorResolved
    } else {
        // Without edge-to-edge only accent is kept; for example, style 0 gives primary_dark for
        // the status bar and dark_background for navigation.
        val statusBarColorResolved = when (statusBarColor) {
            ColorIds.accent -> context.resolveColor(statusBarColor)
            else -> context.resolveColor(ColorIds.primary_dark)
        }
        val navigationBarColorResolved = when (navigationBarColor) {
            ColorIds.accent -> context.resolveColor(navigationBarColor)
            else -> context.resolveColor(ColorIds.dark_background)
        }
        statusBarColorResolved to navigationBarColorResolved
    }
}

fun Context.isDarkTheme(): Boolean {
    val darkModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    // True only when the night bits equal UI_MODE_NIGHT_YES, so an undefined night mode counts as
    // day.
    return darkModeFlags != Configuration.UI_MODE_NIGHT_NO && darkModeFlags == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Maps a system bar style code to its color resource and whether the bar uses light icons.
 */
private fun styleFor(style: Int, isNightTheme: Boolean): Pair<Int, Boolean> = when (style) {
    -1 -> android.R.color.transparent to false
    // Codes 0 and 1 set the light-bar flag only in the day theme; every other code leaves it
    // unset.
    0 -> ColorIds.themed_controller_background to !isNightTheme
    1 -> ColorIds.themed_translucent_white_scrim to !isNightTheme
    2 -> ColorIds.dark_background to false
    3 -> ColorIds.nav_bar_black_scrim to false
    4 -> ColorIds.accent to false
    5 -> ColorIds.themed_splash_accent to false
    6 -> ColorIds.themed_contrast_background to false
    else -> fail("using not described SystemBarStyle")
}

/**
 * Example: in the day theme, codes 0 and 4 give themed_controller_background with the light flag
 * set for the status bar, and accent without it for navigation.
 */
fun Activity.applyActivityBarStyle(statusBarColorStyle: Int, navigationBarColorStyle: Int) {
    val isDark = isDarkTheme()
    val (statusBarColor, isLightStatusBar) = styleFor(statusBarColorStyle, isDark)
    val (navigationBarColor, isLightNavigationBar) = styleFor(navigationBarColorStyle, isDark)
    // The splash style (5) keeps the window background
    applyActivityBarColors(
        this,
        statusBarColor,
        navigationBarColor,
        isLightStatusBar,
        isLightNavigationBar,
        statusBarColorStyle != 5 && navigationBarColorStyle != 5
    )
}
