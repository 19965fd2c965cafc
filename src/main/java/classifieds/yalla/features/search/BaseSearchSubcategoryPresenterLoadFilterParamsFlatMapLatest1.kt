/*
 * Maps each loaded FilterParamsDTO to a flow and emits all of that flow's values into the outer
 * collector. needReloadFilter picks between reloading the filter and building directly from the
 * DTO. In both branches the upstream work runs on the presenter's background dispatcher, while
 * emission stays in the collector's context.
 */
package classifieds.yalla.features.search

import classifieds.yalla.filter.data.model.FilterParamsDTO
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BaseSearchSubcategoryPresenterLoadFilterParamsFlatMapLatest1(private val needReloadFilter: Boolean, private val presenter: BaseSearchSubcategoryPresenter, private val filter: FilterModel, private val mapOnlyValueForUi: Boolean) : suspend (FlowCollector<Any?>, FilterParamsDTO) -> Unit {
    public override suspend operator fun invoke(collector: FlowCollector<Any?>, filterParamsDTO: FilterParamsDTO) {
        val resultFlow: Flow<Any?> = if (this.needReloadFilter) {
            // reload the filter, map it and recover from errors on the background dispatcher
            val reloadFlow = flow(BaseSearchSubcategoryPresenterLoadFilterParams41(this.presenter, this.filter, filterParamsDTO))
            BaseSearchSubcategoryPresenterLoadFilterParamsLambda15Map1(reloadFlow, this.presenter, this.filter)
                .catch(BaseSearchSubcategoryPresenterLoadFilterParams43(this.presenter, this.filter, this.mapOnlyValueForUi))
                .flowOn(this.presenter.dispatchers.background)
        } else {
            // No catch is attached on this path, unlike the reload branch.
            flow(BaseSearchSubcategoryPresenterLoadFilterParams44(this.presenter, this.filter, this.mapOnlyValueForUi, filterParamsDTO))
                .flowOn(this.presenter.dispatchers.background)
        }
        // emitAll suspends until the chosen flow completes, so each DTO's values are forwarded in
        // order.
        collector.emitAll(resultFlow)
    }
}
