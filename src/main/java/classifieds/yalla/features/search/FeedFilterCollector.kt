/*
 * Applies each emitted filter-params result to the presenter: the filter state is updated, loading
 * is switched off, on-feed params are published, then onFilterUpdated runs last.
 */
package classifieds.yalla.features.search

import kotlinx.coroutines.flow.FlowCollector

class FeedFilterCollector(
    private val presenter: BaseSearchSubcategoryPresenter
) : FlowCollector<BaseSearchSubcategoryPresenter.FilterParamsResult> {

    override suspend fun emit(value: BaseSearchSubcategoryPresenter.FilterParamsResult) = value.updateFilterState()

    private fun BaseSearchSubcategoryPresenter.FilterParamsResult.updateFilterState() {
        val onFeedParams = params.filter { it.onFeed }
        presenter.filterState.applyFilterParams(filterParams)
        presenter.loadingState.value = false
        // An empty onFeed list leaves the earlier onFeedParams value unchanged.
        if (onFeedParams.isNotEmpty()) presenter.onFeedParams.value = onFeedParams
        presenter.onFilterUpdated()
    }
}
