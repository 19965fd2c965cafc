/*
 * Holds the button sizes, paddings and color sets that the design system's buttons read, with
 * AppButton using the medium padding and blue primary colors. DefaultButtonColors picks one of six
 * colors, with disabled taking precedence over focused and focused over normal. Each factory
 * method reads AppTheme.colors.buttons, so it must run inside composition, and it copies one
 * palette entry's six colors into a new DefaultButtonColors. The border helpers read the same
 * secondary palettes as the secondary color sets.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme

/**
 * Content and background color of a button for its enabled and focused state.
 */
@Immutable
interface ButtonColors {

    @Composable
    fun contentColor(enabled: Boolean, focused: Boolean): State<Color>

    @Composable
    fun backgroundColor(enabled: Boolean, focused: Boolean): State<Color>
}

/**
 * Data class, so two sets built from the same six colors compare equal even though each factory
 * call builds a new instance.
 */
private data class DefaultButtonColors(
    private val background: Color,
    private val content: Color,
    private val disabledBackground: Color,
    private val disabledContent: Color,
    private val focusContent: Color,
    private val focusBackground: Color,
) : ButtonColors {

    /**
     * Disabled is checked first, so enabled=false with focused=true yields disabledContent, not
     * focusContent; rememberUpdatedState keeps one State across recompositions and only updates
     * its value.
     */
    @Composable
    override fun contentColor(enabled: Boolean, focused: Boolean): State<Color> =
        rememberUpdatedState(if (!enabled) disabledContent else if (focused) focusContent else content)

    /**
     * Same precedence as contentColor: disabledBackground, then focusBackground, then background.
     */
    @Composable
    override fun backgroundColor(enabled: Boolean, focused: Boolean): State<Color> =
        rememberUpdatedState(if (!enabled) disabledBackground else if (focused) focusBackground else background)
}

/**
 * Sizes, paddings, borders and color sets of the buttons in ButtonKt. Colors come from
 * AppTheme.colors.buttons.
 */
object ButtonDefaults {

    val MinWidth: Dp = 64.dp
    /**
     * Equal to smallHeight(), 32 dp.
     */
    val MinHeight: Dp = 32.dp

    /**
     * All five elevations (default, pressed, disabled, hovered, focused) are zero, so no state
     * gives the button a shadow.
     */
    @Composable
    fun elevation(): ButtonElevation = androidx.compose.material.ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)

    fun iconSize(): Dp = 20.dp

    /**
     * Same 20 dp as iconSize().
     */
    fun progressIndicatorSize(): Dp = 20.dp

    fun outlinedBorderWidth(): Dp = 1.dp

    /**
     * The three heights step down by 4 dp: 40, 36, 32.
     */
    fun largeHeight(): Dp = 40.dp

    fun mediumHeight(): Dp = 36.dp

    fun smallHeight(): Dp = 32.dp

    /**
     * PaddingValues order is start, top, end, bottom: 18 dp horizontal and 12 dp vertical.
     */
    fun largeContentPadding(): PaddingValues = PaddingValues(18.dp, 12.dp, 18.dp, 12.dp)

    fun mediumContentPadding(): PaddingValues = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp)

    fun smallContentPadding(): PaddingValues = PaddingValues(12.dp, 6.dp, 12.dp, 6.dp)

    /**
     * The only preset with equal padding on all four sides.
     */
    fun smallIconContentPadding(): PaddingValues = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)

    fun textContentPadding(): PaddingValues = PaddingValues(24.dp, 8.dp, 24.dp, 8.dp)

    /**
     * Copies the blue primary palette's six colors in the constructor's positional order.
     */
    @Composable
    fun primaryBlueColors(): ButtonColors = AppTheme.colors.buttons.blue.primary.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    @Composable
    fun primaryGreenColors(): ButtonColors = AppTheme.colors.buttons.green.primary.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    @Composable
    fun primaryPinkColors(): ButtonColors = AppTheme.colors.buttons.pink.primary.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    /**
     * Reads buttons.white directly, which has no primary, secondary or text level.
     */
    @Composable
    fun primaryWhiteColors(): ButtonColors = AppTheme.colors.buttons.white.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    @Composable
    fun secondaryGreenColors(): ButtonColors = AppTheme.colors.buttons.green.secondary.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    @Composable
    fun secondaryPinkColors(): ButtonColors = AppTheme.colors.buttons.pink.secondary.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    @Composable
    fun textGreenColors(): ButtonColors = AppTheme.colors.buttons.green.text.let {
        DefaultButtonColors(it.background, it.content, it.disabledBackground, it.disabledContent, it.focusContent, it.focusBackground)
    }

    /** The border takes the secondary content color, or its disabled color when disabled. */
    @Composable
    fun secondaryGreenBorder(enabled: Boolean): BorderStroke = AppTheme.colors.buttons.green.secondary.let {
        // Width is outlinedBorderWidth(), 1 dp.
        BorderStroke(outlinedBorderWidth(), if (enabled) it.content else it.disabledContent)
    }

    @Composable
    fun secondaryPinkBorder(enabled: Boolean): BorderStroke = AppTheme.colors.buttons.pink.secondary.let {
        BorderStroke(outlinedBorderWidth(), if (enabled) it.content else it.disabledContent)
    }
}
