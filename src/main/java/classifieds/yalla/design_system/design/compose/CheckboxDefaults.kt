/*
 * Builds the CheckboxColors that the Material Checkbox reads while it composes.
 * CheckboxDefaults.colors turns theme defaults into one remembered AppCheckboxColors. The Checkbox
 * then asks that object for checkmark, box and border colors, passing its enabled flag and
 * ToggleableState. Each box or border method first picks a target color for the state, then
 * animateOrUpdate decides whether the color animates toward it or jumps to it. The checkmark
 * method takes no enabled flag, so the checkmark always animates.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

object CheckboxDefaults {

    /**
     * Theme colors for the material Checkbox. The unchecked box is the unchecked color at 20%
     * alpha, and the indeterminate color defaults to the checked color at the disabled content
     * alpha. The colors are remembered until one of them changes.
     */
    @Composable
    fun colors(
        checkedColor: Color = AppTheme.colors.primary,
        uncheckedColor: Color = AppTheme.colors.onBackground.primary,
        checkmarkColor: Color = Color.White,
        disabledColor: Color = AppTheme.colors.onBackground.grey,
        disabledCheckedColor: Color = AppTheme.colors.onBackground.grey,
        disabledUncheckedColor: Color = AppTheme.colors.onBackground.mediumGrey,
        indeterminateColor: Color = checkedColor.copy(alpha = AppContentAlpha.disabled),
    ): CheckboxColors {
        // The seven inputs are the remember keys, so a theme change that alters any resolved
        // default builds a new AppCheckboxColors. Otherwise the same instance survives
        // recomposition. This matters because the class is not a data class, so a fresh instance
        // would never compare equal to the old one.
        return remember(checkedColor, uncheckedColor, checkmarkColor, disabledColor, disabledCheckedColor, disabledUncheckedColor, indeterminateColor) {
            // The unchecked checkmark and the disabled unchecked box are their source colors at
            // alpha 0, so they fade rather than change hue. The disabled checked box uses
            // disabledColor, while disabledCheckedColor feeds only the border of a disabled,
            // checked box.
            AppCheckboxColors(
                checkedCheckmarkColor = checkmarkColor,
                uncheckedCheckmarkColor = checkmarkColor.copy(alpha = 0f),
                checkedBoxColor = checkedColor,
                uncheckedBoxColor = uncheckedColor.copy(alpha = 0.2f),
                disabledCheckedBoxColor = disabledColor,
                disabledUncheckedBoxColor = disabledColor.copy(alpha = 0f),
                disabledIndeterminateBoxColor = indeterminateColor,
                checkedBorderColor = checkedColor,
                uncheckedBorderColor = uncheckedColor,
                disabledBorderColor = disabledCheckedColor,
                disabledUncheckedBorderColor = disabledUncheckedColor,
                disabledIndeterminateBorderColor = indeterminateColor,
            )
        }
    }
}

/**
 * Enabled colors animate (50 ms towards checked, 100 ms towards unchecked); disabled colors switch
 * at once.
 */
@Immutable
private class AppCheckboxColors(
    private val checkedCheckmarkColor: Color,
    private val uncheckedCheckmarkColor: Color,
    private val checkedBoxColor: Color,
    private val uncheckedBoxColor: Color,
    private val disabledCheckedBoxColor: Color,
    private val disabledUncheckedBoxColor: Color,
    private val disabledIndeterminateBoxColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBorderColor: Color,
    private val disabledBorderColor: Color,
    private val disabledUncheckedBorderColor: Color,
    private val disabledIndeterminateBorderColor: Color,
) : CheckboxColors {

    /**
     * Indeterminate counts as checked here. It gets checkedCheckmarkColor over 50 ms, and only Off
     * fades the checkmark out over 100 ms.
     */
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        val target = if (state == ToggleableState.Off) uncheckedCheckmarkColor else checkedCheckmarkColor
        val duration = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration
        return animateColorAsState(target, tween(durationMillis = duration))
    }

    /**
     * When enabled, Indeterminate shares the checked box color. Only a disabled box tells it
     * apart, using indeterminateColor, which by default is the checked color at the disabled
     * content alpha.
     */
    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBoxColor
                ToggleableState.Off -> uncheckedBoxColor
            }
        } else {
            when (state) {
                ToggleableState.On -> disabledCheckedBoxColor
                ToggleableState.Indeterminate -> disabledIndeterminateBoxColor
                ToggleableState.Off -> disabledUncheckedBoxColor
            }
        }
        return animateOrUpdate(enabled, state, target)
    }

    /**
     * The border follows the same cases as the box. A disabled On border uses disabledBorderColor,
     * which colors() fills from disabledCheckedColor rather than disabledColor.
     */
    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                ToggleableState.On, ToggleableState.Indeterminate -> checkedBorderColor
                ToggleableState.Off -> uncheckedBorderColor
            }
        } else {
            when (state) {
                ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
                ToggleableState.On -> disabledBorderColor
                ToggleableState.Off -> disabledUncheckedBorderColor
            }
        }
        return animateOrUpdate(enabled, state, target)
    }

    /**
     * Both branches return a State, so box and border read one type. For example, enabled and Off
     * gives a 100 ms tween to the target, enabled and On gives 50 ms, and disabled hands back the
     * target at once. Because enabled chooses which state holder is composed, toggling it starts a
     * fresh holder, and the color jumps to the new target instead of animating from the old one.
     */
    @Composable
    private fun animateOrUpdate(enabled: Boolean, state: ToggleableState, target: Color): State<Color> {
        return if (enabled) {
            val duration = if (state == ToggleableState.Off) BoxOutDuration else BoxInDuration
            animateColorAsState(target, tween(durationMillis = duration))
        } else {
            rememberUpdatedState(target)
        }
    }

    /**
     * Durations are in milliseconds. A box moving toward checked uses BoxInDuration, and
     * unchecking uses BoxOutDuration, which is twice as long.
     */
    private companion object {
        const val BoxInDuration = 50
        const val BoxOutDuration = 100
    }
}
