/*
 * Resolves the filter's category id, fetches its chain, and stores it both as suggestion history
 * and as subcategories. It then either logs a view event or reloads an empty feed.
 */
package classifieds.yalla.features.search

import classifieds.yalla.categories_presentation.model.CategoryModelMapper
import classifieds.yalla.presentation_base.model.ReloadAction
import pagination.PaginationViewState

/**
 * Loads the category chain for the current filter, publishes it and logs a view event or
 * requests a reload of an empty feed.
 */
internal suspend fun BaseSearchSubcategoryPresenter.loadCategoryChain() {
    val categoryId = getCategoryIdUseCase().execute(loadFeedStateDispatcherOf().filter.categoryId.id)
    val categoriesList = getCategoryChainUseCase().execute(categoryId, true, false)
    val categories = CategoryModelMapper.map(categoriesList)
    suggestionHistoryStateOf().value = categories
    updateSubcategories(categories)
    if (suggestionsStateOf().value.isEmpty()) {
        showEmptyState()
    }
    if (hasCategoryChanged() || isReloadRequired()) {
        val itemCount = (loadFeedStateDispatcherOf().feedViewStateStream().value as PaginationViewState).paginationBundle.meta()?.count
        getFilterParamsAnalytics().logFilter("view", loadFeedStateDispatcherOf().filter, itemCount)
    }
    val value = (loadFeedStateDispatcherOf().feedViewStateStream().value as PaginationViewState).paginationBundle.items()
    // Reloads only when the feed has no items and neither condition of the logging branch holds.
    // For example, an unchanged category with an empty feed reloads but logs nothing.
    if (value.isEmpty() && !hasCategoryChanged() && !isReloadRequired()) {
        reloadFlow().tryEmit(ReloadAction(showProgress = true))
    }
}
