/*
 * Holds button dimension presets in dp and composable factories that turn the theme's button
 * tokens into AppButtonColors or BorderStroke values. Each color factory takes six colors whose
 * defaults are read from AppTheme.colors.buttons at the call site during composition. A caller can
 * therefore override any subset and the rest follow the active theme. The border factories choose
 * one of two colors by enabled, and elevation wraps Material's ButtonDefaults.elevation with every
 * level at zero unless given. No function here keeps state between calls.
 */
package ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme

/**
 * Shared sizes, paddings, elevation and color presets for the buttons. The color functions fill
 * every color not passed from AppTheme.colors.buttons.
 */
object AppButtonDefaults {

    /**
     * Two icon spacing presets, with large 4dp wider than medium; no smaller step is defined.
     */
    val iconSpacingLarge: Dp = 24.dp
    val iconSpacingMedium: Dp = 20.dp

    /**
     * Declared medium, small, large, but the values rise small 32dp, medium 36dp, large 40dp in
     * steps of 4dp.
     */
    val buttonHeightMedium: Dp = 36.dp
    val buttonHeightSmall: Dp = 32.dp
    val buttonHeightLarge: Dp = 40.dp
    /**
     * 48dp is above every button height here: the 40dp large button falls 8dp short of it, and the
     * 32dp small one falls 16dp short.
     */
    val minTouchHeight: Dp = 48.dp

    /**
     * PaddingValues is given start, top, end, bottom, so each preset is symmetric. Large pads 18dp
     * sideways and 12dp vertically, text 24 and 8, medium 16 and 6, small 12 and 6. At the 36dp
     * medium height, 6dp above and below leave 24dp for content.
     */
    val contentPaddingLarge: PaddingValues = PaddingValues(18.dp, 12.dp, 18.dp, 12.dp)
    val contentPaddingText: PaddingValues = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)
    val contentPaddingMedium: PaddingValues = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)
    val contentPaddingSmall: PaddingValues = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp)
    /**
     * 8dp on every side, so an icon inside loses 16dp of both width and height to padding.
     */
    val iconPadding: PaddingValues = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)

    /** Width of both outlined border strokes below. */
    val borderWidth: Dp = 1.dp

    /** Every elevation defaults to 0. */
    @Composable
    fun elevation(
        defaultElevation: Dp = 0.dp,
        pressedElevation: Dp = 0.dp,
        disabledElevation: Dp = 0.dp,
        focusedElevation: Dp = 0.dp,
        hoveredElevation: Dp = 0.dp,
    ): ButtonElevation = ButtonDefaults.elevation(
        defaultElevation,
        pressedElevation,
        disabledElevation,
        hoveredElevation = hoveredElevation,
        focusedElevation = focusedElevation,
    )

    /** Both colors are resolved first and enabled picks one. The width is always borderWidth. */
    @Composable
    fun outlinedGreenBorder(
        enabled: Boolean,
        borderColor: Color = AppTheme.colors.buttons.green.secondary.content,
        disabledBorderColor: Color = AppTheme.colors.buttons.green.secondary.disabledContent,
    ): BorderStroke = BorderStroke(borderWidth, if (enabled) borderColor else disabledBorderColor)

    /**
     * Overriding borderColor alone leaves disabledBorderColor on the theme's pink disabled content
     * color. Pass both for a custom border that also holds when disabled.
     */
    @Composable
    fun outlinedPinkBorder(
        enabled: Boolean,
        borderColor: Color = AppTheme.colors.buttons.pink.secondary.content,
        disabledBorderColor: Color = AppTheme.colors.buttons.pink.secondary.disabledContent,
    ): BorderStroke = BorderStroke(borderWidth, if (enabled) borderColor else disabledBorderColor)

    /**
     * Every parameter defaults independently, so passing only backgroundColor keeps the other five
     * theme colors. The six values go to AppButtonColors by position, so every factory here must
     * keep the same argument order.
     */
    @Composable
    fun primaryBlueButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.blue.primary.background,
        textColor: Color = AppTheme.colors.buttons.blue.primary.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.blue.primary.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.blue.primary.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.blue.primary.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.blue.primary.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /**
     * Drawn from buttons.green.primary. AppAccentButton takes its green colors from the
     * design-system ButtonDefaults, so a change here does not reach it.
     */
    @Composable
    fun primaryGreenButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.green.primary.background,
        textColor: Color = AppTheme.colors.buttons.green.primary.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.green.primary.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.green.primary.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.green.primary.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.green.primary.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /**
     * The pink family has primary, secondary and text levels plus an outlined border here, while
     * blue has only this primary level.
     */
    @Composable
    fun primaryPinkButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.pink.primary.background,
        textColor: Color = AppTheme.colors.buttons.pink.primary.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.pink.primary.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.pink.primary.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.pink.primary.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.pink.primary.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /** The white set has no primary or secondary level, so every fallback comes from buttons.white. */
    @Composable
    fun primaryWhiteButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.white.background,
        textColor: Color = AppTheme.colors.buttons.white.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.white.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.white.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.white.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.white.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /** Its text colors also feed outlinedGreenBorder. */
    @Composable
    fun secondaryGreenButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.green.secondary.background,
        textColor: Color = AppTheme.colors.buttons.green.secondary.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.green.secondary.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.green.secondary.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.green.secondary.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.green.secondary.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /** Its text colors also feed outlinedPinkBorder. */
    @Composable
    fun secondaryPinkButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.pink.secondary.background,
        textColor: Color = AppTheme.colors.buttons.pink.secondary.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.pink.secondary.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.pink.secondary.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.pink.secondary.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.pink.secondary.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /**
     * The background also comes from the green text-level tokens, so this function forces no
     * transparent background of its own.
     */
    @Composable
    fun textGreenButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.green.text.background,
        textColor: Color = AppTheme.colors.buttons.green.text.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.green.text.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.green.text.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.green.text.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.green.text.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)

    /**
     * Mirrors textGreenButtonColors, reading every default from buttons.pink.text instead.
     */
    @Composable
    fun textPinkButtonColors(
        backgroundColor: Color = AppTheme.colors.buttons.pink.text.background,
        textColor: Color = AppTheme.colors.buttons.pink.text.content,
        disabledBackgroundColor: Color = AppTheme.colors.buttons.pink.text.disabledBackground,
        disabledTextColor: Color = AppTheme.colors.buttons.pink.text.disabledContent,
        focusTextColor: Color = AppTheme.colors.buttons.pink.text.focusContent,
        focusBackgroundColor: Color = AppTheme.colors.buttons.pink.text.focusBackground,
    ): AppButtonColors = AppButtonColors(backgroundColor, textColor, disabledBackgroundColor, disabledTextColor, focusTextColor, focusBackgroundColor)
}
