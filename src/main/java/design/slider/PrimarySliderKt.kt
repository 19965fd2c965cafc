/*
 * Draws a Material slider with an optional uppercase bubble label above it, and the label moves
 * with the thumb. levelSlider reads the available width through BoxWithConstraints and estimates
 * the label's width from its character count. It then turns the current value into two horizontal
 * offsets: where the label text starts and where the bubble's pointer icon sits. Both offsets come
 * from pure helpers that map the value to a clamped 0–1 fraction of the range and scale it by the
 * width. The label is composed first and the slider after it, through primarySlider.
 */
package design.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.resources.PainterResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import resources.ids.DrawableResourceIds

@Composable
fun levelSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    width: Dp = ResultHandler.defaultWidth(),
    valueRange: ClosedFloatingPointRange<Float> = 0.0f..1.0f,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    label: String? = null,
    steps: Int = 0
) {
    Box(modifier = Modifier.padding(start = Spacing.medium, end = Spacing.medium)) {
        BoxWithConstraints {
            val maxWidth = maxWidth
            // Null when there is no label, and the track calculation then falls back to the
            // default width.
            val labelWidth = label?.let(::labelWidth)
            // Recomputed when the value, the range or the available width changes, and the track also
            // when the label width changes, so the label follows the slider as it moves.
            val trackWidth = remember(value, valueRange, maxWidth, labelWidth) {
                trackWidth(value, valueRange, maxWidth, labelWidth ?: ResultHandler.defaultWidth())
            }
            // Not keyed on the label, because the pointer position depends only on value, range
            // and width.
            val thumbOffset = remember(value, valueRange, maxWidth) { thumbOffset(value, valueRange, maxWidth) }
            label?.let {
                // The text is shifted by the clamped trackWidth, while the pointer icon is shifted
                // by thumbOffset. So the pointer keeps following the thumb after the text has
                // stopped at either edge. The text box's own width comes from the width parameter,
                // not from the estimate.
                sliderLabel(it.uppercase(), modifier = Modifier.padding(start = trackWidth), thumbOffset, width)
            }
            primarySlider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(start = Spacing.small, end = Spacing.small),
                valueRange = valueRange,
                interactionSource = interactionSource,
                steps = steps
            )
        }
    }
}

@Composable
fun primarySlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = ResultHandler.colors()
) {
    // Every argument is forwarded unchanged, so snapping to steps and range handling are the
    // Material Slider's own.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        interactionSource = interactionSource,
        colors = colors
    )
}

@Composable
fun sliderLabel(label: String, modifier: Modifier = Modifier, offset: Dp, width: Dp) {
    Box(modifier = Modifier.padding(ResultHandler.labelPadding())) {
        // The icon's padding is measured from the outer box's start. The modifier passed in
        // applies only to the Text below.
        Icon(
            painter = PainterResources.painter(DrawableResourceIds.bubble_top), contentDescription = "",
            modifier = Modifier.padding(start = Spacing.large + offset),
            tint = AppTheme.colors.primary.background
        )
        Text(
            text = label,
            modifier = modifier
                .padding(top = Spacing.tiny)
                .width(width)
                .background(AppTheme.colors.primary.background, shape = AppTheme.shapes.large)
                .padding(top = Spacing.small, bottom = Spacing.small),
            color = AppTheme.colors.primary.onPrimary,
            style = AppTheme.typography.label,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * These three are plain functions with no composition state, and each delegates to a private
 * helper below.
 */
fun labelWidth(label: String): Dp {
    return estimateLabelWidth(label)
}

fun thumbOffset(value: Float, range: ClosedFloatingPointRange<Float>, width: Dp): Dp {
    return computeThumbOffset(value, range, width)
}

fun trackWidth(value: Float, range: ClosedFloatingPointRange<Float>, width: Dp, labelWidth: Dp): Dp {
    return computeTrackWidth(value, range, width, labelWidth)
}

private fun fractionOf(start: Float, end: Float, value: Float): Float {
    val range = end - start
    // A zero-length range returns 0 instead of dividing by zero. Otherwise the result is clamped,
    // so start 0, end 10 and value 15 give 1.
    return if (range == 0f) 0f else ((value - start) / range).coerceIn(0f, 1f)
}

private fun estimateLabelWidth(label: String): Dp {
    val basePadding = 30.dp
    val perCharacter = 8.dp
    // Labels of up to four characters get the 30dp base, and each further character adds 8dp, so
    // "MEDIUM" estimates 30 + 2·8 = 46dp.
    val extraChars = (label.length - 4).coerceAtLeast(0)
    return basePadding + perCharacter * extraChars
}

private fun computeThumbOffset(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    width: Dp
): Dp {
    val fraction = fractionOf(range.start, range.endInclusive, value.coerceIn(range.start, range.endInclusive))
    val thumbWidth = 28.dp
    // Width 300dp and value 0.5 in 0..1 give (300 − 28) · 0.5 = 136dp.
    return (width - thumbWidth) * fraction
}

// Start position of the label: follows the thumb, but never below zero nor past the space left beside the label.
private fun computeTrackWidth(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    width: Dp,
    labelWidth: Dp
): Dp {
    val labelPadding = 10.dp
    // This is half of the label width less two 10dp paddings: for a 46dp label, (46 − 10 − 10) / 2
    // = 13dp. It is how far the label starts to the left of the thumb position.
    val offset = ((labelWidth - labelPadding) - labelPadding) / 2
    var trackWidth = width - labelWidth
    val fraction = fractionOf(range.start, range.endInclusive, value.coerceIn(range.start, range.endInclusive))
    val thumbWidth = 20.dp
    val calculated = (width - thumbWidth) * fraction
    // With width 300dp and a 46dp label, value 0 gives 0 < 13, so 0dp. Value 0.5 gives 280 · 0.5 −
    // 13 = 127dp. Value 1 gives 267dp, which is capped at 300 − 46 = 254dp.
    trackWidth = if (calculated < offset) {
        0.dp
    } else {
        val remaining = calculated - offset
        if (remaining > trackWidth) trackWidth else remaining
    }
    return trackWidth
}
