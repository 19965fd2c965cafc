/*
 * Loads filter params for a changed filter model and passes each mapped result to
 * filterChangeHandler. It tracks a tap event for ordinary parameter models, attaches the model via
 * withFilterParams and emits each result into the given collector.
 */
package classifieds.yalla.features.search

import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

suspend fun BaseSearchSubcategoryPresenter.collectFilterChanges(
    collector: FlowCollector<BaseSearchSubcategoryPresenter.FilterParamsResult>,
    model: FilterParamModel
) = model.let { filterParamModel ->
    val initialFilterState = isFilterChanged(filterParamModel)
    // Only ReloadAction carries its own mapOnlyValueForUi flag; any other model uses true.
    val mapOnlyValueForUi = if (filterParamModel is ReloadAction) filterParamModel.mapOnlyValueForUi else true
    loadFilterParams(initialFilterState, filterState.filter, mapOnlyValueForUi)
        .map { mapFilterParams(it, initialFilterState) }
        .onEach { filterChangeHandler(it) }
        .onEach {
            when (filterParamModel) {
                is ReloadAction, is FilterCategoryParamModel -> {
                    // do nothing, just skip
                }
                else -> {
                    // The cursor is null when the pagination bundle has no meta.
                    val cur = filterState.feedViewStateStream().value.paginationBundle.meta()?.cursor()
                    // Position is 1-based among non-category params, so [category, A, B] with
                    // model id B gives 2, and an id not found gives -1 + 1 = 0.
                    filterAnalytics.track("tap", filterState.filter, cur, "show_ads", filterParamModel,
                        position = it.params
                            .filterNot { param -> param is FilterCategoryParamModel }
                            .indexOfFirst { param -> param.id() == filterParamModel.id() } + 1)
                }
            }

        }
        .map { withFilterParams(filterParamModel, it) }
        .collect(collector)
}
