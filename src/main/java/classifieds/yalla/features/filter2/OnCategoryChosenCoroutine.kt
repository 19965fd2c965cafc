package classifieds.yalla.features.filter2

import categoryevents.CategoryChosenEvent
import classifieds.yalla.features.filter.FilterMapper2
import classifieds.yalla.shared.withErrorHandling

// Tracks the chosen category and reloads the category tree only when the chosen path differs from the current one.
internal suspend fun FilterViewModelV2.handleCategoryChosen(resultEvent: CategoryChosenEvent) {
    // last() throws if the event carries no categories. The deepest chosen level supplies the
    // tracked id.
    val categoryId = resultEvent.categories.last().categoryId
    filterViewModelAnalytics.trackCategoryMenu(
        screen = "filters",
        menu_name = "category_menu",
        level = "level_${resultEvent.categories.size}",
        value = categoryId,
        filter_table = FilterMapper2.toModel(currentFilter),
        feed = bundle.feed
    )
    // List equality depends on order, so the same ids in a different order still trigger a reload.
    if (bundle.filter.categoriesTree != resultEvent.categories.map { it.id() })
        withErrorHandling({
            updateCategoryTree(resultEvent)
        }, finally = {
            isLoadingCategories.value = isLoadingCategories.value.copy(isLoading = false)
        })
}
