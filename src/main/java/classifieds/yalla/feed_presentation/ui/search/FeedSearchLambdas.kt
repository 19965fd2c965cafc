/*
 * Keeps one copy of each composable lambda for the empty state and the lazy-list items in the
 * companion, and hands them out through instance getters. Each lambda forwards to a render
 * function on a private object and passes its LazyItemScope receiver along as an explicit
 * argument. Every caller, whatever instance it reads through, gets the same lambda objects.
 */
package classifieds.yalla.feed_presentation.ui.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.categories_presentation.ui.CategorySearchPlaceholder
import app.filter.widgets.FilterPlaceholder

// Shared composable lambdas used by the feed search screen.
internal class FeedSearchLambdas {
    companion object {
        val instance = FeedSearchLambdas()

        private val emptySearchContent: @Composable () -> Unit = {
            EmptySearchContent.renderContent()
        }
        private val searchListItemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
            SearchListItemContent.renderItem(this, index)
        }
        private val searchListSpacerItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
            SearchListSpacerItem.renderItem(this, index)
        }
        private val searchCategoriesItem: @Composable LazyItemScope.(Int) -> Unit = { index ->
            SearchCategoriesItem.renderCategories(this, index)
        }
    }

    /**
     * Reads the companion field, so no new lambda is created on each access.
     */
    val emptySearchContent: @Composable () -> Unit
        get() = Companion.emptySearchContent
    val searchListItemContent: @Composable LazyItemScope.(Int) -> Unit
        get() = Companion.searchListItemContent
    val searchListSpacerItem: @Composable LazyItemScope.(Int) -> Unit
        get() = Companion.searchListSpacerItem
    val searchCategoriesItem: @Composable LazyItemScope.(Int) -> Unit
        get() = Companion.searchCategoriesItem

    private object EmptySearchContent {
        /**
         * Emits nothing, so the empty search state shows no content.
         */
        @Composable
        fun renderContent() {
        }
    }

    private object SearchListItemContent {
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun renderItem(item: LazyItemScope, index: Int) {
            // animateItemPlacement is defined inside LazyItemScope, so with(item) is needed to
            // reach it. It animates the row when its position in the list changes.
            FilterPlaceholder(with(item) { Modifier.animateItemPlacement() })
        }
    }

    private object SearchListSpacerItem {
        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun renderItem(item: LazyItemScope, index: Int) {
            // Draws the same placeholder with the same placement animation as the list item rows.
            FilterPlaceholder(with(item) { Modifier.animateItemPlacement() })
        }
    }

    private object SearchCategoriesItem {
        @Composable
        fun renderCategories(item: LazyItemScope, index: Int) {
            // No placement modifier is passed here, so category rows are not animated when they
            // move.
            CategorySearchPlaceholder()
        }
    }
}
