/*
 * Declares a contract with one Filter property, three StateFlow streams (a Boolean, a list of
 * strings and a list of FilterParam) and callbacks for paging, refresh, ad and category handling,
 * loading and filter changes. Only loadNextPage and onFilterChanged take the caller's
 * CoroutineScope.
 */
package classifieds.yalla.profile_presentation.delegate

import app.filter2.Filter

import app.filter3.FilterParam
import app.filter3.FilterSearchParam

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface ProfileDelegate {
    fun loadNextPage(scope: CoroutineScope)

    val filter: Filter

    fun observeAds(): StateFlow<Boolean>

    fun observeLoading(): StateFlow<List<String>>

    fun observeFilter(): StateFlow<List<FilterParam>>

    fun onAdSelected(param: FilterParam)

    fun openCategory(item: FilterSearchParam, query: String)

    fun selectCategory(item: FilterSearchParam, query: String)

    fun onFilterChanged(scope: CoroutineScope, feedName: String, feedType: String)

    fun onAdClicked(param: FilterParam)

    fun refresh()

    fun removeAd(id: Long)

    fun setLoading(loading: Boolean)

    fun clearFilter()
}
