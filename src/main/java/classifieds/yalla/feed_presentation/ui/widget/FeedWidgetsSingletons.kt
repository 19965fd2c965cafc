/*
 * Keeps the feed's fixed composable lambdas as vals of one object, each forwarding to the render
 * function of a matching widget object. Because each val is initialised once, callers get the same
 * lambda instance every time instead of a new one per recomposition. Three lambdas emit nothing,
 * and the others draw the saved-searches header, the empty suggestion row, the pagination
 * placeholder, a 150 dp spacer and the back arrow.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

/**
 * The receiver types limit where each lambda fits: LazyItemScope ones go inside lazy lists, the
 * spacer inside staggered grids, and plain ones in any slot.
 */
object FeedWidgetsSingletons {

    /**
     * Lambda #1: пустое содержимое
     */
    val emptyContentOne: @Composable () -> Unit = {
        EmptyContentOne.render()
    }

    /**
     * Lambda #2: пустое содержимое
     */
    val emptyContentTwo: @Composable () -> Unit = {
        EmptyContentTwo.render()
    }

    /**
     * Lambda #3: пустое содержимое
     */
    val emptyContentThree: @Composable () -> Unit = {
        EmptyContentThree.render()
    }

    /**
     * Lambda #4: заголовок сохраненных поисков с разделителем
     */
    val savedSearchesHeaderItem: @Composable LazyItemScope.() -> Unit = {
        SavedSearchesHeaderItem.render(
            item = this
        )
    }

    /**
     * Lambda #5: feedSearchSuggestionEmptyItem()
     */
    val feedWidgetsItemContent: @Composable LazyItemScope.() -> Unit = {
        FeedWidgetsItemContent.render(
            item = this
        )
    }

    /**
     * Lambda #6: adPaginationPlaceholder()
     */
    val placeholderContent: @Composable () -> Unit = {
        PlaceholderContent.render()
    }

    /**
     * Lambda #7: Spacer размером 150.dp
     */
    val spacerItem150: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        SpacerItem150.render(
            item = this
        )
    }

    /**
     * Lambda #8: back_arrow иконка
     */
    val backArrowIcon: @Composable () -> Unit = {
        BackArrowIcon.render()
    }
}
