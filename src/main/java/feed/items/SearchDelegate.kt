/*
 * Joins eight delegate interfaces with the feed screen's own contract for search state, query
 * editing, history and filters. State reaches the UI through the StateFlow and Flow properties,
 * and user actions come back through the plain functions. initFeed receives the coroutine scope
 * and screen data along with two callbacks, one suspending and one plain.
 */
package feed.items

import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingData
import classifieds.yalla.experiments.delegate.ExperimentsDelegate
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import delegates.CsatDelegate
import common.model.Identifiable
import feed.FeedReloadDelegate
import feed.search.model.FeedAnalyticsMeta
import feed.search.model.FeedScrollState
import feed.search.model.FeedSearchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Search and feed of a feed screen. The view models that delegate to it also hand themselves to
 * the feed widgets as the ad, promo, rating card, follow-search button, experiments and banner
 * listeners.
 */
interface SearchDelegate : AdActionsDelegate, FeedElementDelegate, FeedElementNavigator, CsatDelegate, FeedSearchSubscriptionButtonDelegate, ExperimentsDelegate, GoogleAdBannerDelegate, FeedReloadDelegate {

    val searchState: StateFlow<FeedSearchState>

    val suggestions: StateFlow<List<FilterModel>>

    /**
     * Items are typed Any, so a consumer must check the type of each item before rendering it.
     */
    val feedItems: Flow<PagingData<Any>>

    val feedInfo: StateFlow<FeedAnalyticsMeta>

    val filterFlow: StateFlow<FilterModel>

    /**
     * fetchCategories is a suspend lambda and can only run inside a coroutine. onSettingsChanged
     * is an ordinary callback.
     */
    fun initFeed(
        scope: CoroutineScope,
        analyticsScreen: String,
        position: Int,
        searchSubscriptionId: Long?,
        isHomeFeed: Boolean,
        fetchCategories: suspend () -> Unit,
        onSettingsChanged: () -> Unit,
    )

    fun observeFeedState(scope: CoroutineScope)

    fun observeFilterChanges(scope: CoroutineScope)

    fun attach(scope: CoroutineScope)

    fun close()

    fun releaseResources()

    fun applyFilter(filter: FilterModel)

    fun getLoadingFlow(): StateFlow<FeedScrollState>

    fun getEventsFlow(): Flow<PagingData<Any>>

    /**
     * Takes the same three values as FeedScrollStateDelegate.updateState: first visible index, its
     * offset, and the top app bar offset.
     */
    fun onScrollChanged(firstVisibleItemIndex: Int, firstVisibleItemOffset: Int, topAppBarOffset: Float)

    fun onQueryChange(value: TextFieldValue)

    fun updateQuery(value: TextFieldValue)

    fun clearQuery()

    fun openSearch()

    fun closeSearch()

    fun enableSearch()

    fun disableSearch()

    fun submitSearch()

    fun openFilters()

    fun onAllFiltersClick(limit: Int, isReadOnlyMode: Boolean)

    fun clearHistory()

    fun deleteAllStoredSearches()

    /**
     * History, subscription and search entries all share the Identifiable type, so these item
     * actions accept any of them.
     */
    fun removeHistoryItem(item: Identifiable)

    fun onHistoryClick(item: Identifiable)

    fun onSubscriptionClick(item: Identifiable)

    fun onSuggestionClick(item: FilterModel)

    fun selectSearchItem(item: Identifiable)

    fun submitSearchItem(item: Identifiable)
}
