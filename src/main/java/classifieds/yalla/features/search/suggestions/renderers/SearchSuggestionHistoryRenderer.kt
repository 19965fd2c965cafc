/*
 * Renders one search-history suggestion as a Compose row that can be tapped or swiped away. The
 * bound content is cast to SearchSuggestionHistoryVM. A tap calls listener.onItemClick. An
 * end-to-start swipe calls listener.onItemRemove, so removing the item from the list is up to the
 * listener. One swipe state object feeds both SwipeToDelete and the row's clip shape, so the
 * visuals track the gesture.
 */
package classifieds.yalla.features.search.suggestions.renderers

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.search.suggestions.models.SearchSuggestionHistoryVM
import classifieds.yalla.features.search.suggestions.widget.SearchSuggestionWidget
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.getShapeForSwipeProgress
import classifieds.yalla.shared.SimpleComposeViewRenderer
import com.lalafo.R.drawable as DrawableIds

/**
 * Content is read from the inherited content property and cast at each use, so it must always hold
 * a SearchSuggestionHistoryVM.
 */
class SearchSuggestionHistoryRenderer(
    private val listener: SearchSuggestionHistoryListener
) : SimpleComposeViewRenderer() {
    /**
     * Both callbacks receive the bound view model so the host can act on that specific history
     * entry.
     */
    interface SearchSuggestionHistoryListener {
        fun onItemRemove(item: SearchSuggestionHistoryVM)
        fun onItemClick(item: SearchSuggestionHistoryVM)
    }

    @Composable
    override fun RenderCompose() {
        // Only EndToStart triggers removal; a StartToEnd swipe or a reset is ignored.
        val state = rememberSwipeToDismissBoxState(
            confirmValueChange = {
                if (it == SwipeToDismissBoxValue.EndToStart)
                    listener.onItemRemove(content as SearchSuggestionHistoryVM)
                // Removal is left to the listener; the box never settles in a dismissed state.
                false
            }
        )
        // Both a null and an empty description give false, for example description = "" makes the
        // row not deletable.
        val isDeletable = (content as SearchSuggestionHistoryVM).description?.isNotEmpty() == true
        // The row's clip shape is computed from the same state passed here, so swipe visuals and
        // rounding stay in step.
        SwipeToDelete(
            swipeToDismissBoxState = state,
            content = {
                SearchSuggestionWidget(
                    modifier = Modifier
                        .combinedClickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(),
                            onClick = { listener.onItemClick(content as SearchSuggestionHistoryVM) }
                        )
                        .clip(getShapeForSwipeProgress(state.d()))
                        .background(AppTheme.colors.bg),
                    title = (content as SearchSuggestionHistoryVM).title,
                    description = (content as SearchSuggestionHistoryVM).description,
                    icon = DrawableIds.ic_history_search,
                    titleTextStyle = AppTheme.typography.bodyFooter12
                )
            },
            isDeletable = isDeletable
        )

    }
}
