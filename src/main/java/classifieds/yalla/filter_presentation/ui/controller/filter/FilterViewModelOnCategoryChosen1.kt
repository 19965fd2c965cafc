/*
 * Logs the category menu choice, then applies the chosen category only when its id path differs
 * from the bundle filter's tree. If applying fails, it falls back to clearing the apply-button
 * progress.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import app.filter.mapping.toFilterModel
import categories.model.CategoryParamResultEvent
import classifieds.yalla.shared.core.exception.exceptionsHandler

internal suspend fun FilterViewModel.onCategoryChosen(event: CategoryParamResultEvent) {
    // The chosen category is the deepest level of the tree
    val categoryId = event.categoryTree.last().categoryId
    filterAnalytics.trackCategoryAction(
        screenName = "filters",
        action = "category_menu",
        actionValue = "level_${event.categoryTree.size}",
        itemId = categoryId,
        filterModel = currentFilter.toFilterModel(),
        sourceScreenModel = bundle.feed
    )
    if (bundle.filter.categoriesTree != event.categoryTree.map { it.id() }) {
        exceptionsHandler(block = { applyChosenCategory(event) }, onError = { onCategoryChosenUpdate() })
    }
}
