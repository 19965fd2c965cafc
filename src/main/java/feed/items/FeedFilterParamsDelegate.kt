package feed.items

import app.filter3.FilterParam
import classifieds.yalla.filter_presentation.model.FilterModel
import feed.search.model.FeedParamsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The row of filter params shown over a feed; a changed param reloads the feed with the new filter. */
interface FeedFilterParamsDelegate {

    suspend fun initFilterParams(filter: FilterModel, requestCode: Int, source: String, triggerReload: (FilterModel) -> Unit)

    fun onParamChanged(param: FilterParam)

    fun getState(): StateFlow<FeedParamsState>

    fun onCreateFilterParamsDelegate(scope: CoroutineScope)

    fun unregisterResults()

    suspend fun updateFilter(filter: FilterModel): FilterModel

    fun onSourceClick()

    fun onParamClick(param: FilterParam)
}
