/*
 * Draws a row of text labels above a Material 3 slider, with optional caller content below it.
 * GreenSlider lays out the labels and highlights the one at selectedIndex. It then hands its
 * slider arguments to Slider, which passes each one unchanged to the Material 3 Slider. The
 * default thumb and track lambdas capture the same colors, enabled flag and interactionSource that
 * go to the slider. lerp is a standalone linear interpolation helper.
 */
package slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * The caller's modifier reaches only the slider, while the outer column keeps its own fixed
 * padding. selectedIndex is not derived from value, so the caller must keep the two in step.
 */
@Composable
fun GreenSlider(
    modifier: Modifier = Modifier,
    value: Float,
    selectedIndex: Int,
    onValueChange: (Float) -> Unit,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors = SliderDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumb: @Composable (SliderState) -> Unit = {
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            enabled = enabled,
            colors = colors
        )
    },
    track: @Composable (SliderState) -> Unit = { sliderState ->
        SliderDefaults.Track(
            sliderState,
            colors = colors,
            enabled = enabled
        )
    },
    steps: Int = 0,
    labels: List<Any>? = null,
    content: @Composable (() -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(
            start = Spacing.medium,
            top = Spacing.small,
            end = Spacing.medium
        )
    ) {

        // SpaceBetween puts the first label at the start edge and the last at the end edge, with
        // even gaps between them. Null labels leave this row empty.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            (labels.orEmpty()).forEachIndexed { index, label ->
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // A label is accented only when its index equals selectedIndex and the slider
                    // is enabled. When disabled, every label uses the secondary text colour.
                    Text(text = label.toString(),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = Spacing.labelIndent)
                            .align(Alignment.Center),
                        color = if (index == selectedIndex && enabled) AppTheme.colors.accent else AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body)
                }
            }
        }

        // This gap is added even when there are no labels.
        Spacer(modifier = Modifier.height(Spacing.small))

        Slider(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            enabled = enabled,
            colors = colors,
            valueRange = valueRange,
            interactionSource = interactionSource,
            thumb = thumb,
            track = track,
            steps = steps
        )
        // Content, if given, is drawn below the slider inside the same padded column.
        content?.let {
            it()
        }
    }
}




/**
 * Unlike GreenSlider, this wrapper has no defaults for colors, valueRange, thumb or track, so
 * callers must supply all four.
 */
@Composable
fun Slider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    enabled: Boolean = true,
    colors: SliderColors,
    valueRange: ClosedFloatingPointRange<Float>,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumb: @Composable (SliderState) -> Unit,
    track: @Composable (SliderState) -> Unit,
    steps: Int = 0
) {
    androidx.compose.material3.Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        interactionSource = interactionSource,
        steps = steps,
        thumb = thumb,
        track = track,
        valueRange = valueRange
    )
}

/**
 * Returns start at fraction 0 and stop at fraction 1. For example, with start 2, stop 10 and
 * fraction 0.25, the result is 2 + 0.25 × 8 = 4. Fractions outside 0..1 extrapolate beyond the
 * range and are not clamped.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float =
    start + fraction * (stop - start)
