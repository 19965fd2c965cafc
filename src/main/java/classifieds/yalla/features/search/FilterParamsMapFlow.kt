/*
 * Wraps a params flow so that collectors receive FilterParamsResult values instead of raw param
 * lists. The mapping is done by FilterParamsMapCollector.
 */
package classifieds.yalla.features.search

import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterParamsMapFlow(
    private val paramsFlow: Flow<List<FilterParamModel>>,
    private val presenter: BaseSearchSubcategoryPresenter,
    private val filter: FilterModel
) : Flow<BaseSearchSubcategoryPresenter.FilterParamsResult> {
    /**
     * The flow is cold. Each collect subscribes to paramsFlow again, and mapping runs lazily on
     * every emission.
     */
    override suspend fun collect(collector: FlowCollector<BaseSearchSubcategoryPresenter.FilterParamsResult>) =
        paramsFlow.collect(FilterParamsMapCollector(collector, presenter, filter))
}
