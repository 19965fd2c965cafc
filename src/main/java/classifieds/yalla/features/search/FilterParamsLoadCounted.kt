/*
 * Emits a FilterParamsResult built from the presenter's current params once fresh filter data
 * arrives. When the response reports zero ads, unselected params are dropped before mapping. The
 * remaining list is mapped to UI models through feedParamsMapper.mapUiModel.
 */
package classifieds.yalla.features.search

import classifieds.yalla.filter.data.model.FilterParamsDTO
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BaseSearchSubcategoryPresenter.FilterParamsResult>.emitCountedParams(
    presenter: BaseSearchSubcategoryPresenter,
    filter: FilterModel,
    shouldMapOnlyValueForUi: Boolean,
    filterParams: FilterParamsDTO
) {
    var finalParams = presenter.paramsFlow.value
    // adsCount is a string. "0" drops the unselected params, while "12", a non-numeric value or a
    // null count keeps them all.
    val adsCount = filterParams.count?.adsCount

    // With no matching ads only the already selected params are kept.
    if (adsCount?.toIntOrNull() == 0)
        finalParams = finalParams.filter(FilterParamModel::hasSelectedValue)

    val params = presenter.feedParamsMapper.mapUiModel(finalParams, filter, shouldMapOnlyValueForUi)
    emit(BaseSearchSubcategoryPresenter.FilterParamsResult(false, params, filter))
}
