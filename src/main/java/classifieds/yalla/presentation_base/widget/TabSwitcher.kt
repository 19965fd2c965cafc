/*
 * Draws a two-option segmented switch whose selection is held by the caller. isSecondSelected
 * picks which half gets the selectedTab background, and each half reports taps through its own
 * callback without changing any state itself. The track is clipped to the tab shape and padded
 * inside, and the two halves split the remaining width equally through weight(1f). Each half clips
 * to the same shape before becoming clickable, so its bounded ripple and its highlight stay inside
 * the rounded outline.
 */
package classifieds.yalla.presentation_base.widget

import com.lalafo.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

@Composable
fun TabSwitcher(
    firstTitle: String,
    secondTitle: String,
    isSecondSelected: Boolean,
    firstButtonClick: () -> Unit,
    secondButtonClick: () -> Unit
) {
    // One shape is reused for the outer track, for each half's clip and for the selected
    // background, so the highlight's corners match the track's.
    val shape = AppTheme.shapes.tab

    // Modifier order matters here. The first padding acts as an outer margin. height(40.dp) covers
    // the whole track, including the inner padding applied later. That inner Spacing.large padding
    // shrinks the space left for the halves, leaving a band of track colour around the highlight.
    Row(
        modifier = Modifier
            .padding(horizontal = Spacing.small, vertical = Spacing.medium)
            .fillMaxWidth()
            .height(40.dp)
            .clip(shape)
            .background(AppTheme.colors.tabBackground)
            .padding(Spacing.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered so that the interaction source, and any ripple it is driving, survives
        // recomposition.
        val firstInteractionSource = remember { MutableInteractionSource() }
        // Tapping a half calls its callback even when that half is already selected, because
        // nothing here filters out repeat taps.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(shape)
                .clickable(
                    interactionSource = firstInteractionSource,
                    indication = ripple(bounded = true),
                    onClick = firstButtonClick
                )
                .then(
                    if (!isSecondSelected) Modifier.background(AppTheme.colors.selectedTab, shape)
                    else Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            // maxLines = 1 with an ellipsis keeps a long title on one line, so it cannot grow past
            // the fixed track height.
            Text(
                text = firstTitle,
                color = colorResource(R.color.primary_text),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }

        // Mirrors the first half with the highlight condition inverted, so exactly one half is
        // highlighted for either value of isSecondSelected.
        val secondInteractionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(shape)
                .clickable(
                    interactionSource = secondInteractionSource,
                    indication = ripple(bounded = true),
                    onClick = secondButtonClick
                )
                .then(
                    if (isSecondSelected) Modifier.background(AppTheme.colors.selectedTab, shape)
                    else Modifier
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = secondTitle,
                color = AppTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.tabTitle
            )
        }
    }
}
