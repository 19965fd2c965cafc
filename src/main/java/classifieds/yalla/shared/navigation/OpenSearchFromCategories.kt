/*
 * Turns a filter and a category path into a search screen that replaces the category screens in
 * the tab menu. The filter's categories are overwritten from the tree. The suggestion is saved and
 * the screen is built on Dispatchers.Default, then the screen swap runs on Dispatchers.Main.
 */
package classifieds.yalla.shared.navigation

import android.os.Parcelable
import app.categories.TopCategoriesScreenController
import app.feedsearch.FeedSearchScreen
import app.filter.mapping.FilterParamMapper
import categories.child.ChildCategoriesScreen
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.feed_presentation.ui.search.FeedSearchBundle
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MultiModuleRouterImpl.openSearchFromCategories(
    filter: Parcelable,
    categoriesTree: List<Parcelable>,
    useSortBy: Boolean,
    searchScreenKey: Int,
) {
    // Entries of other types are dropped, so an empty or mismatched tree leaves the filter with no
    // categories.
    val categories = categoriesTree.filterIsInstance<CategoryIdModel>()
    // The cast throws ClassCastException if filter is not a FilterModel. sortBy is kept only when
    // useSortBy is true and is cleared otherwise.
    val filterUpdated = (filter as FilterModel).copy(
        categories = categories,
        sortBy = if (useSortBy) filter.sortBy else null,
    )
    val screen = withContext(Dispatchers.Default) {
        saveSearchSuggestion(filterParams = FilterParamMapper.map(filterUpdated))
        // searchScreenKey is passed unchanged here, unlike openSearchScreen, which adds one.
        FeedSearchScreen(FeedSearchBundle(filterUpdated, searchScreenKey))
    }
    withContext(Dispatchers.Main) {
        // The category screens are taken off the stack when the search screen replaces them
        tabMenuRouter.replaceScreen(screen, setOf(TopCategoriesScreenController::class, ChildCategoriesScreen::class))
    }
}
