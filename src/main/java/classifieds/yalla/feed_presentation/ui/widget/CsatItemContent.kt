/*
 * Draws one rating emoji of the feed satisfaction survey as a lazy list item. It is a composable
 * function object, so it can be passed as the item content. The index picks the icon and the
 * rating sent to the handler, and each item shares the same state.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.u
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import feed.FeedCsatHandler
import feed.search.model.FeedCsatState
import app.resources2.DrawableIds

internal class CsatItemContent(
    private val handler: FeedCsatHandler,
    private val state: FeedCsatState,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val modifier = Modifier.u(60.dp).b(Dp.Unspecified, 60.dp)

        // indication is null, so a tap shows no ripple. isSelected is always false here, so no
        // emoji is drawn as selected.
        feedEmojiItemUIPublic(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                // Ratings are 1-based while item indexes start at 0
                onClick = { handler.onRatingSelected(state, index + 1) },
            ),
            isSelected = false,
            handleRatingItemId = when (index) {
                // Index 0 to 3 each get their own icon, and 4 or any higher index falls to
                // excellent. For example, index 2 shows the average icon and a tap sends rating 3.
                0 -> DrawableIds.ic_rating_1_1_terrible
                1 -> DrawableIds.ic_rating_1_2_bad
                2 -> DrawableIds.ic_rating_1_3_average
                3 -> DrawableIds.ic_rating_1_4_nice
                else -> DrawableIds.ic_rating_1_5_excellent
            },
        )
    }
}
