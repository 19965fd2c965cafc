/*
 * Holds icon-button dimensions and composable factories that build AppButtonColors from the grey,
 * outlined and white sets under AppTheme.colors.buttons.icon. It also builds a border stroke for
 * the outlined style. Defaults are evaluated at each call during composition, so they follow the
 * active theme, and a passed color replaces only that one value.
 */
package ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme

/**
 * Sizes and color presets for the icon buttons. Colors not passed come from
 * AppTheme.colors.buttons.icon.
 */
object AppIconButtonDefaults {

    /**
     * Private, so callers reach this width only through outlinedBorderStroke, unlike
     * AppButtonDefaults.borderWidth, which is public.
     */
    private val BorderWidth: Dp = 1.dp

    /**
     * 40dp, the same as AppButtonDefaults.buttonHeightLarge.
     */
    val currentIconSize: Dp = 40.dp

    /**
     * 2dp, twice the outlined border's BorderWidth.
     */
    val strokeWidth: Dp = 2.dp

    /**
     * Each color defaults on its own, so passing only contentColor still keeps the grey theme
     * background.
     */
    @Composable
    fun greyIconButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.icon.grey.background,
        contentColor: Color = AppTheme.colors.buttons.icon.grey.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.icon.grey.disabledBackground,
        disabledContentColor: Color = AppTheme.colors.buttons.icon.grey.disabledContent,
        focusBackground: Color = AppTheme.colors.buttons.icon.grey.focusBackground,
        focusContent: Color = AppTheme.colors.buttons.icon.grey.focusContent,
    ): AppButtonColors = AppButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusBackground, focusContent)

    /** enabled picks the border color; the width is always 1dp. */
    @Composable
    fun outlinedBorderStroke(
        enabled: Boolean,
        borderColor: Color = AppTheme.colors.buttons.icon.outlined.border,
        disabledBorderColor: Color = AppTheme.colors.buttons.icon.outlined.borderDisabled,
    ): BorderStroke = BorderStroke(BorderWidth, if (enabled) borderColor else disabledBorderColor)

    /**
     * These six colors carry no border; pair them with outlinedBorderStroke, giving it the same
     * enabled value, for the outlined look.
     */
    @Composable
    fun outlinedIconButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.icon.outlined.background,
        contentColor: Color = AppTheme.colors.buttons.icon.outlined.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.icon.outlined.disabledBackground,
        disabledContentColor: Color = AppTheme.colors.buttons.icon.outlined.disabledContent,
        focusBackground: Color = AppTheme.colors.buttons.icon.outlined.focusBackground,
        focusContent: Color = AppTheme.colors.buttons.icon.outlined.focusContent,
    ): AppButtonColors = AppButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusBackground, focusContent)

    /**
     * Same shape as the grey preset, with every default read from buttons.icon.white.
     */
    @Composable
    fun whiteIconButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.icon.white.background,
        contentColor: Color = AppTheme.colors.buttons.icon.white.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.icon.white.disabledBackground,
        disabledContentColor: Color = AppTheme.colors.buttons.icon.white.disabledContent,
        focusBackground: Color = AppTheme.colors.buttons.icon.white.focusBackground,
        focusContent: Color = AppTheme.colors.buttons.icon.white.focusContent,
    ): AppButtonColors = AppButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor, focusBackground, focusContent)
}
