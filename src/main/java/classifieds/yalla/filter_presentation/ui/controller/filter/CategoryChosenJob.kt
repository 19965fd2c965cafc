/*
 * Applies a category the user picked to the view model's current filter, rebuilds the filter from
 * legacy parameters and re-queries the screen parameters. The new ad count and parameter list are
 * then published. The apply button shows progress while this runs and is enabled only when the
 * total is above zero.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter

import categories.model.CategoryParamResultEvent
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.toDomainCategory
import classifieds.yalla.filter.domain.model.params.FilterLocationParam
import filter.extensions.adsCountText

suspend fun FilterViewModel.categoryChosenJob(resultEvent: CategoryParamResultEvent) {
    with(this) {
        resultsMutable.value = resultsMutable.value.copy(
                showApplyButtonProgress = true
        )
        // Only the category ids of the chosen tree are kept in the filter, in tree order.
        val categories = resultEvent.categoryTree.map(CategoryModel::toDomainCategory)
        val filter = currentFilter.copy(categoriesTree = categories.map { it.categoryId })
        setFilter(filter)
        // Legacy params are built from currentFilter, so the setFilter call above must run first
        // or the old categories would be used.
        val fParams = legacyParamsUseCase.execute(currentFilter)
        val filterProfile = filterMapParamsUseCase.execute(fParams, currentFilter)
        setFilter(filterProfile)
        val params = filterScreenParamsUseCase.execute(currentFilter)
        setTotalCount(params.count.total)
        setStep(currentFilter.radius)
        resultsMutable.value = resultsMutable.value.copy(
                applyButtonText = resStorage.adsCountText(params.count.total),
                applyButtonEnabled = params.count.total > 0,
                count = params.count.total,
                showApplyButtonProgress = false
        )
        // Location params get the current slider value as their cities, and every other param
        // passes through unchanged.
        val processedFilter = params.filters.map { param ->
            if (param.kind == "location") {
                (param as FilterLocationParam).copy(cities = sliderValue.value)
            } else {
                param
            }
        }

        paramsMutable.value = processedFilter
    }
}
