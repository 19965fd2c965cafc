/*
 * Gathers the ids of every param in the presenter's paramsFlow that has a selected value. It
 * passes them, with the filter and the fetched DTO, to filterOperations.buildParamsList and emits
 * the built list downstream.
 */
package classifieds.yalla.features.search

import classifieds.yalla.features.filter.data.FilterOperations
import classifieds.yalla.filter.data.model.FilterParamsDTO
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitFilterParams(
    presenter: BaseSearchSubcategoryPresenter,
    filter: FilterModel,
    filterParams: FilterParamsDTO
) {
    // The selection is read from the presenter's current state, not from filterParams.
    val chosenIds =
        presenter.paramsFlow.value.filter(FilterParamModel::hasSelectedValue).map { it.id() }
    emit(presenter.filterOperations.buildParamsList(filter, filterParams, chosenIds))
}
