/*
 * Renders a bordered feed card that asks the user for a rating. The card has a title row with a
 * close icon, above a rating view built by setupRatingView from the given items. Choosing an item
 * and closing the card are reported only through the two callbacks, so the caller holds all state.
 */
package classifieds.yalla.features.csat.presentation.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.modals.widgets.setupRatingView
import app.blocks.RatingItemVM
import com.lalafo.R.drawable as DrawableIds

@Composable
internal fun CsatFeedItem(
    title: String,
    items: List<RatingItemVM>,
    onItemSelected: (RatingItemVM) -> Unit,
    onItemClose: () -> Unit
) {
    // The padding sits on both sides of the border. The small outer padding spaces the card from
    // its neighbours, and the medium inner padding keeps content off the stroke.
    Column(
        modifier = Modifier
            .padding(Spacing.small)
            .fillMaxWidth()
            .border(Spacing.borderWidth, AppTheme.colors.stroke.primary, AppTheme.shapes.card)
            .padding(Spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title all the width the icon leaves, so a long title wraps
            // instead of pushing the close icon out of the row.
            Text(
                text = title,
                modifier = Modifier
                    .padding(bottom = Spacing.small)
                    .weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title,
            )
            // Color.Unspecified keeps the drawable's own colours rather than tinting it.
            Icon(
                painter = painterResource(id = DrawableIds.ic_close_small),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Spacing.medium)
                    .clickable(onClick = onItemClose),
                tint = Color.Unspecified
            )
        }
        // Items and onItemSelected are passed on unchanged to the shared rating view.
        setupRatingView(
            Modifier.fillMaxWidth(),
            items,
            null,
            onItemSelected,
        )
    }
}
