/*
 * Applies a filter result for this screen key in four steps: it replaces the feed filter, syncs
 * the toolbar query, clears the selection and requests a reload with progress.
 */
package classifieds.yalla.features.search

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector
import searchfilter.SearchFilterResult

/**
 * Applies a filter delivered for this search screen and reloads the feed.
 */
internal class SearchFilterCollector(private val presenter: BaseSearchSubcategoryPresenter) : FlowCollector<SearchFilterResult> {
    override suspend fun emit(value: SearchFilterResult) {
        applySearchFilter(value)
    }

    private suspend fun applySearchFilter(result: SearchFilterResult) {
        if (result.screenKey != presenter.searchArgs.searchScreenKey) {
            return
        }
        // regionId and districtId are always cleared, so only the other fields of the delivered
        // filter carry over.
        presenter.loadFeedStateDispatcherOf().updateFilter(
            result.filter.copy(
                regionId = null,
                districtId = null
            )
        )
        // A null query is shown in the toolbar as an empty string.
        presenter.toolbarStateOf().value = (presenter.toolbarStateOf().value as BaseSearchPresenter.ToolbarState).copyToolbarState(
            value = result.filter.q ?: ""
        )
        presenter.clearSelection()
        presenter.setCurrentSubscriptionId(presenter.currentSubscriptionId())
        presenter.reloadFlow().tryEmit(ReloadAction(showProgress = true))
    }
}
