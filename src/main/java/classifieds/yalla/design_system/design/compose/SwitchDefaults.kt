/*
 * Supplies the sizes, animation values and colors for a switch. Track and thumb sizes are fixed in
 * dp, and the padding and checked thumb offset are derived from them; a second set of capitalized
 * names aliases these values. The thumb position is animated as a horizontal bias from -1 to 1 and
 * exposed as an alignment state. colors() builds a DefaultSwitchColors, whose methods pick a color
 * for each enabled/checked combination and return it as Compose state.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SwitchDefaults {
    val thumbSize = 24.dp
    val trackWidth = 50.dp
    val trackHeight = 30.dp
    /**
     * Centers the thumb vertically in the track: (30 - 24) / 2 = 3dp on each side.
     */
    val thumbPadding = (trackHeight - thumbSize) / 2

    /**
     * 50 - 24 - 3 = 23dp, which leaves the same 3dp gap at the far end as at the start.
     */
    val maxThumbOffset = trackWidth - thumbSize - thumbPadding

    val animationSpec = TweenSpec<Float>(durationMillis = 100)

    val borderWidth = 1.0.dp
    val hairlineWidth = 0.5.dp
    val touchTargetSize = 40.0.dp
    val thumbRadius = thumbSize / 2
    /**
     * 24 / 2 + 3 / 2 = 13.5dp.
     */
    val thumbCenterX = thumbSize / 2 + thumbPadding / 2
    /**
     * 24 / 2 + 3 / 3 = 13dp.
     */
    val pressedThumbOffset = thumbSize / 2 + thumbPadding / 3

    // Names the Switch composable reads.
    val Width = trackWidth
    val Height = trackHeight
    val ThumbDiameter = thumbSize
    val CheckedThumbOffset = maxThumbOffset
    val RippleDiameter = touchTargetSize
    val ShadowSpread = hairlineWidth
    val ShadowOffsetX = thumbCenterX
    val ShadowOffsetY = pressedThumbOffset
    val ShadowRadius = thumbRadius

    @Composable
    fun thumbAlignment(checked: Boolean): State<BiasAlignment> = animateAlignmentAsState(checked)

    @Composable
    fun animateAlignmentAsState(checked: Boolean): State<BiasAlignment> {
        // A bias of -1 aligns the thumb at the start edge and 1 at the end edge. Toggling
        // `checked` animates between them with animateFloatAsState's own default spec.
        val bias = animateFloatAsState(targetValue = if (checked) 1f else -1f, label = "")
        // The bias value is read inside the derivedStateOf block, so each animation frame yields a
        // new BiasAlignment. The vertical bias stays 0, which keeps the thumb centered.
        return derivedStateOf { BiasAlignment(getBias(bias), 0f) }
    }

    /**
     * The defaults read AppTheme.colors, so this must be called during composition inside the app
     * theme.
     */
    @Composable
    fun colors(
        checkedThumbColor: Color = Color.White,
        checkedTrackColor: Color = AppTheme.colors.primary,
        checkedBorderColor: Color = Color.Transparent,
        checkedIconColor: Color = Color.White,
        uncheckedThumbColor: Color = AppTheme.colors.neutral.thumb,
        uncheckedTrackColor: Color = AppTheme.colors.neutral.track,
        uncheckedBorderColor: Color = Color.White.copy(alpha = 0.8f),
        uncheckedIconColor: Color = AppTheme.colors.neutral.icon.copy(alpha = 0.5F),
        disabledCheckedThumbColor: Color = Color.Transparent,
        disabledCheckedTrackColor: Color = Color.White.copy(alpha = 0.8f),
        disabledCheckedBorderColor: Color = AppTheme.colors.neutral.thumb
            .copy(alpha = 0.5F),
        disabledCheckedIconColor: Color = AppTheme.colors.neutral.track
            .copy(alpha = 0.5F),
        disabledUncheckedThumbColor: Color = Color.Black.copy(alpha = 0.2f),
    ): SwitchColors = DefaultSwitchColors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor,
        checkedBorderColor = checkedBorderColor,
        checkedIconColor = checkedIconColor,
        uncheckedThumbColor = uncheckedThumbColor,
        uncheckedTrackColor = uncheckedTrackColor,
        uncheckedBorderColor = uncheckedBorderColor,
        uncheckedIconColor = uncheckedIconColor,
        disabledCheckedThumbColor = disabledCheckedThumbColor,
        disabledCheckedTrackColor = disabledCheckedTrackColor,
        disabledCheckedBorderColor = disabledCheckedBorderColor,
        disabledCheckedIconColor = disabledCheckedIconColor,
        disabledUncheckedThumbColor = disabledUncheckedThumbColor
    )

    /**
     * Reading `.value` here is what subscribes the enclosing derivedStateOf to the animated bias.
     */
    private fun getBias(bias: State<Float>): Float = bias.value
}

/**
 * Enabled switches take the checked or unchecked color; disabled ones the disabled checked color,
 * or, unchecked, the unchecked color (the disabled unchecked thumb color is the thumb's shadow).
 */
private class DefaultSwitchColors(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val checkedBorderColor: Color,
    private val checkedIconColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedTrackColor: Color,
    private val uncheckedBorderColor: Color,
    private val uncheckedIconColor: Color,
    private val disabledCheckedThumbColor: Color,
    private val disabledCheckedTrackColor: Color,
    private val disabledCheckedBorderColor: Color,
    private val disabledCheckedIconColor: Color,
    private val disabledUncheckedThumbColor: Color,
) : SwitchColors {
    /**
     * rememberUpdatedState keeps one State instance across recompositions and only replaces its
     * value, so readers observe color changes without getting a new object.
     */
    @Composable
    override fun borderColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (checked) (if (enabled) checkedBorderColor else disabledCheckedBorderColor) else uncheckedBorderColor
    )

    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (checked) (if (enabled) checkedThumbColor else disabledCheckedThumbColor) else uncheckedThumbColor
    )

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> = rememberUpdatedState(
        if (checked) (if (enabled) checkedTrackColor else disabledCheckedTrackColor) else uncheckedTrackColor
    )

    /**
     * This color does not depend on enabled or checked state.
     */
    @Composable
    override fun shadowColor(): State<Color> = rememberUpdatedState(disabledUncheckedThumbColor)
}
