/*
 * Adapts a flow of raw filter params into FilterParamsResult emissions.
 */
package classifieds.yalla.features.search

import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector

internal class FilterParamsMapCollector(
    private val collector: FlowCollector<BaseSearchSubcategoryPresenter.FilterParamsResult>,
    private val presenter: BaseSearchSubcategoryPresenter,
    private val filter: FilterModel
) : FlowCollector<List<FilterParamModel>> {
    /**
     * Each incoming list is mapped through mapToUiModel, using the presenter's current
     * shouldMapOnlyValueForUi. It is then wrapped in a FilterParamsResult and forwarded to the
     * downstream collector, one result per input list.
     */
    override suspend fun emit(value: List<FilterParamModel>) {
        val mappedParams =
            presenter.feedParamsMapper.mapToUiModel(value, filter, presenter.shouldMapOnlyValueForUi())
        collector.emit(BaseSearchSubcategoryPresenter.FilterParamsResult(false, mappedParams, filter))
    }
}
