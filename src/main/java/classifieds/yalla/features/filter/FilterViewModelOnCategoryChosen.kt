/*
 * Reacts to a category pick in the filter by logging it to analytics. It then runs
 * onCategoryChosenBlock only when the picked path changed, and sends failures to
 * onCategoryChooseFailure.
 */
package classifieds.yalla.features.filter

import events.ResultEvent
import filterstate.FilterMapper
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.shared.runSafely

internal suspend fun FilterViewModel.onCategoryChosen(resultEvent: ResultEvent<CategoryModel>) {
    // The level counts the picked items, so three items log level_3; first() throws on an empty
    // list.
    resultEvent.items.first().categoryId.also {
        analyticsTracker.trackEvent(
            "filters",
            "category_menu",
            "level_${resultEvent.items.size}",
            it,
            filterModel = FilterMapper.toFilterModel(filter),
            feed = bundle.feed
        )
    }

    // The ids are compared in order, so picking the same path again skips the update.
    if (bundle.filter.categoriesTree != resultEvent.items.map { it.id() })
        runSafely({ onCategoryChosenBlock(resultEvent) }) { onCategoryChooseFailure() }
}
