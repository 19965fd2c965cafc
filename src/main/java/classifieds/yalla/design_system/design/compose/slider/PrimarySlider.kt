/*
 * Draws a themed slider with an optional uppercase text bubble above the track that follows the
 * thumb. LevelSlider reads the available width, turns the value's position in its range into two
 * horizontal offsets, one for the bubble body and one for its arrow, and passes them to
 * SliderLabel before drawing the Slider. Both offsets use the fraction helper, so the bubble and
 * the arrow move together.
 */
package classifieds.yalla.design_system.design.compose.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Slider as MaterialSlider
import androidx.compose.material.SliderColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Dimens

/**
 * The label is drawn only when labelText is not null, and its width is the labelWidth argument.
 * The caller owns value and must feed onValueChange results back in for the thumb and the bubble
 * to move.
 */
@Composable
fun LevelSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    labelWidth: Dp = PrimarySliderDefaults.labelWidth,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    labelText: String? = null,
    steps: Int = 0
) {
    Box(modifier = Modifier.padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding)) {
        BoxWithConstraints {
            // maxWidth is measured inside the horizontal padding, so both offsets start from the
            // padded edge.
            val boxWidth = maxWidth
            val labelWith = labelText?.labelWidth
            // Keyed on value, valueRange, boxWidth and the label width, so the offset is recomputed
            // when any of them changes.
            val offset by remember(value, valueRange, boxWidth, labelWidth) {
                derivedStateOf {
                    calculateOffset(
                        value = value,
                        valueRange = valueRange,
                        boxWidth = boxWidth,
                        labelWidth = labelWidth
                    )
                }
            }
            // The arrow position does not depend on the label width, so only value, range and
            // width are keys.
            val arrowOffset by remember(value, valueRange, boxWidth) {
                derivedStateOf { calculateArrowOffset(value = value, valueRange = valueRange, boxWidth = boxWidth) }
            }

            if (labelText != null) {
                // The bubble offset arrives as a start padding modifier, which SliderLabel applies
                // to the text only, while arrowOffset shifts the arrow icon on its own.
                SliderLabel(
                    label = labelText.uppercase().ifEmpty { "" },
                    modifier = Modifier.padding(start = offset),
                    offset = arrowOffset,
                    width = labelWidth
                )
            }
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.padding(start = Dimens.contentPadding, end = Dimens.contentPadding),
                valueRange = valueRange,
                steps = steps,
                interactionSource = interactionSource
            )
        }
    }
}

/**
 * Forwards every argument in order to the Material slider, with the design-system colors as the
 * default.
 */
@Composable
fun Slider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = PrimarySliderDefaults.colors()
) {
    MaterialSlider(
        value,
        onValueChange,
        modifier,
        enabled,
        valueRange,
        steps,
        onValueChangeFinished,
        interactionSource,
        colors
    )
}

/**
 * Stacks the arrow icon and the text bubble at the top start of one padded box. The text starts
 * labelTopPadding lower, and the caller's modifier comes before the text's own width, background
 * and vertical padding.
 */
@Composable
fun SliderLabel(
    label: String,
    modifier: Modifier = Modifier,
    offset: Dp,
    width: Dp
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(PrimarySliderDefaults.labelPadding)
    ) {
        Icon(
            painter = painterResource(R.drawable.bubble_top),
            contentDescription = "",
            modifier = Modifier.padding(start = Dimens.arrowStartPadding + offset),
            tint = AppTheme.colors.label.background
        )
        Text(
            text = label,
            modifier = modifier
                .padding(top = Dimens.labelTopPadding)
                .width(width)
                .background(
                    color = AppTheme.colors.label.background,
                    shape = AppTheme.shapes.label
                )
                .padding(top = Dimens.contentPadding, bottom = Dimens.contentPadding),
            color = AppTheme.colors.label.content,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTheme.typography.label
        )
    }
}

// Label width grows by 8dp for every character beyond the fourth.
private val String.labelWidth: Dp
    get() = run {
        // A ten-character label gets (10 - 4) * 8 = 48dp extra, so 78dp, while four or fewer
        // characters stay at 30dp.
        val size = (length - 4).coerceAtLeast(0)
        val sizeWidth = 8.dp * size
        30.dp + sizeWidth
    }

// Horizontal position of the bubble arrow along the track.
private fun calculateArrowOffset(value: Float, valueRange: ClosedFloatingPointRange<Float>, boxWidth: Dp): Dp =
    (boxWidth - 28.dp) * fraction(
        valueRange.start,
        valueRange.endInclusive,
        value.coerceIn(valueRange.start, valueRange.endInclusive)
    )

// Start offset of the label bubble, kept between the start of the box and its end minus the label width.
private fun calculateOffset(value: Float, valueRange: ClosedFloatingPointRange<Float>, boxWidth: Dp, labelWidth: Dp): Dp =
    run {
        // The bubble is centred on rawOffset by subtracting half its width less 20dp. With a 300dp
        // box, a 60dp label and value 0.5 in 0..1, offsetStart is 20dp, rawStart is 240dp and
        // rawOffset is 140dp, giving 120dp.
        val labelWidthCorrect = labelWidth - 10.dp - 10.dp
        val offsetStart = labelWidthCorrect / 2
        val rawStart = boxWidth - labelWidth
        val fraction = fraction(valueRange.start, valueRange.endInclusive, value.coerceIn(valueRange.start, valueRange.endInclusive))
        val rawOffset = (boxWidth - 20.dp) * fraction
        // At value 0 the bubble starts at 0dp. At value 1, rawOffset is 280dp and 260dp exceeds
        // rawStart, so the bubble stops at 240dp.
        if (rawOffset < offsetStart)
            0.dp
        else if ((rawOffset - offsetStart) > rawStart)
            rawStart
        else
            rawOffset - offsetStart
    }

/**
 * Returns 0 for a zero-width range instead of dividing by zero, and clamps to 0..1. For start 10,
 * end 20 and pos 15 it gives 0.5.
 */
private fun fraction(start: Float, end: Float, pos: Float) =
    (if (end - start == 0f) 0f else (pos - start) / (end - start)).coerceIn(0f, 1f)
