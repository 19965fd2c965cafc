/*
 * Draws a two-part toggle: a rounded gray track split into two equal clickable halves, each
 * showing one centered title. The boolean state decides which half gets the primary-colored
 * highlight, with false for the first and true for the second. Nothing is remembered here about
 * the selection, and clicks only call the caller's callbacks. The caller must therefore change
 * state and recompose for the highlight to move.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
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

import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme

import com.lalafo.R.color as ColorIds

/**
 * For any value of state, exactly one half is highlighted.
 */
@Composable
fun TabSwitcher(
    firstTitle: String,
    secondTitle: String,
    state: Boolean,
    firstButtonClick: () -> Unit,
    secondButtonClick: () -> Unit
) {
    // The outer padding comes before the background, so it forms a margin outside the gray track.
    // The inner padding comes after it and insets both halves by Spacing.half, leaving a gray rim
    // around the highlight.
    Row(
        modifier = Modifier
            .padding(Spacing.base, Spacing.small)
            .fillMaxWidth()
            .height(40.dp)
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.neutralGray.borders)
            .padding(Spacing.half)
    ) {
        // With weight(1f) on both boxes, each takes half the width whatever its title length.
        // Clipping before clickable keeps the ripple inside the rounded shape.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(AppTheme.shapes.medium)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true),
                    onClick = firstButtonClick
                )
                .run {
                    // run returns the modifier unchanged when state is true, so the gray track
                    // shows through.
                    if (!state) background(AppTheme.colors.primary, AppTheme.shapes.medium)
                    else this
                },
            contentAlignment = Alignment.Center
        ) {
            // One line with an ellipsis keeps a long title from overflowing the fixed 40.dp row.
            Text(
                text = firstTitle,
                style = MaterialTheme.typography.j,
                fontWeight = FontWeight.d,
                color = colorResource(id = ColorIds.primary_text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // This box matches the first one but calls secondButtonClick.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(AppTheme.shapes.medium)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = true),
                    onClick = secondButtonClick
                )
                .run {
                    // The condition is the inverse of the first box's, so state true highlights
                    // only this half.
                    if (state) background(AppTheme.colors.primary, AppTheme.shapes.medium)
                    else this
                },
            contentAlignment = Alignment.Center
        ) {
            // This title uses AppTheme subtitle2 and the default weight, while the first title
            // uses its own style and weight.
            Text(
                text = secondTitle,
                style = AppTheme.typography.subtitle2,
                color = colorResource(id = ColorIds.primary_text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
