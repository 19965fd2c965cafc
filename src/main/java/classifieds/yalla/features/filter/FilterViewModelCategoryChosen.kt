/*
 * Tracks a category pick for analytics, then sends a copied category parameter to the location
 * events only when the picked path differs from the model's tree.
 */
package classifieds.yalla.features.filter

import categorypicker.CategoryChosenEvent
import classifieds.yalla.features.filter.models.FilterCategoryParamVM

internal fun FilterViewModel.applyCategoryChosen(
    resultEvent: CategoryChosenEvent,
    categoryParam: FilterCategoryParamVM
) {
    val categoryId = resultEvent.categories.last().categoryId
    // The level is the depth of the picked path, so three categories give "level_3"; last() above
    // needs a non-empty list.
    val level = "level_${resultEvent.categories.size}"
    categoriesAnalytics.trackFilterCategory(
        feature = "filters",
        owner = "category_menu",
        event = level,
        label = categoryId,
        filterModel = filterModel,
        feed = bundle.feed
    )
    if (filterModel.categoriesTree != (resultEvent.categories.map { it.id() })) {
        categoryParam.copy(
            categories = resultEvent.categories
        ).let(locationEvents::tryEmit)
    }
}
