/*
 * Pushes a search screen for a filter narrowed to the given category path. Sort order and saved
 * search id are cleared, and the suggestion is stored only when saveSearchToBase is true.
 */
package classifieds.yalla.shared.navigation

import android.os.Parcelable
import app.feedsearch.FeedSearchScreen
import app.filter.mapping.FilterParamMapper
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.feed_presentation.ui.search.FeedSearchBundle
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MultiModuleRouterImpl.openSearchScreen(
    filterModel: Parcelable,
    categoriesTree: List<Parcelable>,
    saveSearchToBase: Boolean,
    searchScreenKey: Int,
) {
    val categories = categoriesTree.filterIsInstance<CategoryIdModel>()
    val filter = (filterModel as FilterModel).copy(
        categories = categories,
        sortBy = null,
        savedSearchId = null,
    )
    val screen = withContext(Dispatchers.Default) {
        // takeIf yields null for false, so the save is skipped.
        saveSearchToBase.takeIf { it }?.let {
            saveSearchSuggestion(filterParams = FilterParamMapper.map(filter))
        }
        // The key is raised by one, so a key of 4 becomes 5.
        FeedSearchScreen(FeedSearchBundle(filter, searchScreenKey + 1))
    }
    withContext(Dispatchers.Main) {
        // This pushes rather than replaces, so earlier screens stay on the stack.
        tabMenuRouter.navigateToScreen(screen)
    }
}
