/*
 * Draws the rating block of a modal form, either as a discrete slider or as a row of tappable
 * icons, chosen by the block's kind. ModalBlocks is the entry point. It passes slider blocks to a
 * Material Slider whose value is mapped to the option with the nearest stepValue, and all other
 * blocks to setupRatingView. In both paths a choice is reported as a copy of the RatingParamVM
 * with the new selected option. The icon row shows whatever selection the caller passes back,
 * while the slider keeps its thumb position in local state.
 */
package classifieds.yalla.features.modals.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.blocks.RatingItemVM
import app.blocks.RatingParamVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import kotlin.math.abs
import com.lalafo.R

/**
 * A row of rating icons, one per option; the [selected] one (for stars: every star up to it) is
 * shown in full, the others dimmed, and an option's tip is written under its icon. Tapping an option reports it through
 * [onValueClick]. With [isLtrDirection] the row always runs left to right.
 */
@Composable
fun setupRatingView(
    modifier: Modifier,
    options: List<RatingItemVM>,
    selected: RatingItemVM?,
    onValueClick: (RatingItemVM) -> Unit,
    isLtrDirection: Boolean = false,
) {
    // Providing Ltr overrides the inherited direction for this row only, so in a right-to-left
    // layout the first option still sits at the left.
    val direction = if (isLtrDirection) LayoutDirection.Ltr else LocalLayoutDirection.current
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Every option gets an equal-width column, and the whole column, tip included, is the
            // tap target.
            options.forEach { option ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onValueClick(option) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Stars light up to the selected one; other options only when selected
                    val highlighted = if (option.starType) {
                        // Stars compare by value. With star values 1 to 5 and 3 selected, stars 1,
                        // 2 and 3 draw at full alpha and 4 and 5 at 0.4. With nothing selected,
                        // every star is dimmed.
                        selected != null && option.value <= selected.value
                    } else {
                        option.value == selected?.value
                    }
                    (option.icon ?: if (option.starType) R.drawable.ic_star_blue else null)?.let { icon ->
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp)
                                .alpha(if (highlighted) 1f else 0.4f),
                        )
                    }
                    // An option without a tip shows only its icon. A non-star option without an
                    // icon draws no image and shows only its tip.
                    option.tip?.let { tip ->
                        Text(
                            text = tip,
                            modifier = Modifier.padding(top = 4.dp),
                            color = colorResource(R.color.secondary_text),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The rating block of a survey: a slider over the options for slider blocks (each option sits at
 * its stepValue from 0 to 1), otherwise a row of rating icons. Each change reports the block with
 * the new selection through [onRatingBarClick]; letting go of the slider also reports it through
 * [onSliderClickFinish].
 */
@Composable
fun ModalBlocks(
    item: RatingParamVM,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    onRatingBarClick: (RatingParamVM) -> Unit,
    onSliderClickFinish: (RatingParamVM) -> Unit,
) {
    // The singleton comparison selects the slider, and every other kind falls back to the icon
    // row.
    if (item.blockKind == BlockKind.Slider) {
        val options = item.items
        // Keyed on item.id, the thumb position survives recompositions. It is reset from the
        // selected option's stepValue only when a block with another id arrives, and starts at 0
        // when nothing is selected.
        var position by remember(item.id) { mutableStateOf(item.selected?.stepValue ?: 0f) }
        // Returns the option whose stepValue is closest to the slider value, treating a missing
        // stepValue as 0, or null when there are no options. For example, 0.3 among 0, 0.25, 0.5
        // and 0.75 gives 0.25, and on a tie minByOrNull keeps the first option.
        val nearest = { value: Float -> options.minByOrNull { abs((it.stepValue ?: 0f) - value) } }
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // steps counts the stops between the two ends of the slider's default 0 to 1 range.
            // Five options give 3 steps, so the thumb stops at 0, 0.25, 0.5, 0.75 and 1. One
            // option or none gives 0 steps, a continuous slider.
            Slider(
                value = position,
                onValueChange = { value ->
                    position = value
                    nearest(value)?.let { onRatingBarClick(item.copy(selected = it)) }
                },
                steps = (options.size - 2).coerceAtLeast(0),
                onValueChangeFinished = {
                    nearest(position)?.let { onSliderClickFinish(item.copy(selected = it)) }
                },
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(R.color.accent),
                    activeTrackColor = colorResource(R.color.accent),
                ),
            )
            // The first option's tip labels the left end and the last option's tip the right end.
            // With no options both are empty.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = options.firstOrNull()?.tip.orEmpty(),
                    color = colorResource(R.color.secondary_text),
                    style = MaterialTheme.typography.caption,
                )
                Text(
                    text = options.lastOrNull()?.tip.orEmpty(),
                    color = colorResource(R.color.secondary_text),
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    } else {
        // Each tap reports the block with the tapped option selected. The row follows the
        // surrounding layout direction because isLtrDirection keeps its default.
        setupRatingView(
            modifier = Modifier.fillMaxWidth(),
            options = item.items,
            selected = item.selected,
            onValueClick = { option -> onRatingBarClick(item.copy(selected = option)) },
        )
    }
}
