/*
 * Draws a bordered satisfaction card: a title row with a close icon, and an emoji rating row under
 * it. The card holds no state of its own. A tap on the close icon calls onItemClose. A pick in the
 * rating row calls onItemSelected with the chosen item. Both the items and the callbacks come from
 * the caller, so the caller must update items and decide when the card goes away.
 */
package csat.feed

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
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.modals.widgets.EmojiRatingItemUI

/**
 * items go to EmojiRatingItemUI as they are, so it needs elements that EmojiRatingItemUI can draw.
 */
@Composable
fun CsatFeedItem(title: String, items: List<Any>, onItemSelected: (Any) -> Unit, onItemClose: () -> Unit) {
    // Modifier order matters here. The first padding sits outside the border and the second sits
    // inside it.
    Column(
        modifier = Modifier
            .padding(Spacing.medium)
            .fillMaxWidth()
            .border(
                width = Spacing.borderWidth,
                color = AppTheme.colors.border.neutral,
                shape = AppTheme.shapes.medium
            )
            .padding(Spacing.small),
        verticalArrangement = Arrangement.h(),
        horizontalAlignment = Alignment.k(),
    ) {
        // weight(1f) lets the title take the width the icon leaves, so a long title wraps and does
        // not push the close icon out of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.l(),
            horizontalArrangement = Arrangement.g()
        ) {
            // The bottom padding belongs to the title alone, so it makes the gap above the rating
            // row. The icon's padding comes before clickable, so that padding is not part of the
            // tap area.
            Text(
                modifier = Modifier.padding(bottom = Spacing.medium).weight(1f),
                text = title,
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.text.primary
            )

            // With a null contentDescription the icon is treated as decorative, and accessibility
            // services announce nothing for it.
            Icon(
                modifier = Modifier
                    .padding(start = Spacing.small)
                    .clickable(onClick = onItemClose),
                painter = painterResource(DrawableIds.ic_close_small),
                contentDescription = null,
                tint = Color.f(),
            )
        }

        // Selection goes straight to onItemSelected, and this item keeps no selected state of its
        // own.
        EmojiRatingItemUI(
            modifier = Modifier.fillMaxWidth(),
            items = items,
            null,
            onItemSelected = onItemSelected,
            inverseEmojiColor = true,
        )
    }
}
