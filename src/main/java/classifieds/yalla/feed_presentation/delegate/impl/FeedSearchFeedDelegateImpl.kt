/*
 * Drives a searchable ad feed: it holds the search box state, the active filter, the suggestion
 * list and a paged ad flow, and hands most other feed behaviour to the interface delegates passed
 * to the constructor. initFeed must run first, because it sets the lateinit scope that nearly
 * every method launches on. It then wires experiments, reload events, history loading, query
 * observation, dialog result handlers and pagination. Typed text goes through queryState, is
 * debounced and looked up as suggestions. Picking a suggestion, history entry or subscription
 * replaces filterState, and each page request reads that filter when it runs. releaseResources
 * unregisters both dialog result handlers.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import android.os.Bundle
import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.experiments.delegate.ExperimentsDelegate
import classifieds.yalla.feed.domain.use_case.ClearAllSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.ClearSearchHistoryUseCase
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionUseCase
import classifieds.yalla.feed.domain.use_case.GetAllSearchSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.SearchSuggestionLookupUseCase
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics
import classifieds.yalla.feed_presentation.model.FeedSearchSuggestionHistoryIdExtra
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.rating.delegate.RateUsManagerDelegate
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import common.model.Identifiable
import linkparsing.DeepLinkOperations2
import app.resources2.DrawableIds
import feed.items.FeedFilterParamsDelegate
import feed.items.FeedSearchSubscriptionButtonDelegate
import delegates.CsatDelegate
import feed.FeedReloadDelegate
import feed.FeedScrollStateDelegate
import feed.items.SearchDelegate
import feed.search.model.FeedAnalyticsMeta
import feed.search.model.FeedScrollState
import feed.search.model.FeedSearchState
import feed.search.model.FeedSearchSubscriptionModel
import feed.search.model.FeedSearchSuggestionHistoryModel
import feed.search.model.FeedSearchSuggestionModel
import app.filter.mapping.toSearchParams
import app.hash.HashUtil
import classifieds.yalla.shared.data.model.PaginationLinks
import usecase.GetItemsListUseCase
import app.navigation.MultiModuleRouter
import app.pagination2.ItemsStoreImpl
import app.pagination2.PaginatedItems
import payment.ProfilePaymentFeaturesOperationProvider as PaymentFeaturesOperationProvider
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import results.ResultHandler
import app.resources4.StringResources
import app.factories.FilterSearchTracker
import app.location2.UserStorage2
import app.feedsearchmappers.toCategoryParams
import app.feedsearchmappers.toFilterParams
import app.feedsearchmappers.toSearchParams
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Every interface after SearchDelegate is implemented by forwarding to the instance given for it,
 * fixed at construction. PaginatedItems is backed by a fresh ItemsStoreImpl for each feed, so
 * paging state is not shared between instances.
 */
class FeedSearchFeedDelegateImpl(
    private val getSearchSuggestionsUseCase: SearchSuggestionLookupUseCase,
    private val getSearchSuggestionHistoryUseCase: ClearAllSubscriptionsUseCase,
    private val getSearchSubscriptionsUseCase: GetAllSearchSubscriptionsUseCase,
    private val deleteSearchSuggestionHistoryUseCase: DeleteSearchSubscriptionUseCase,
    private val deleteAllSearchSuggestionHistoryUseCase: ClearSearchHistoryUseCase,
    private val feedSaveSearchSuggestionUseCase: FilterGetFilterUseCase,
    private val getAdsUseCase: AdGetAdsUseCase,
    private val adMapper: AdMapper,
    private val multiModuleRouter: MultiModuleRouter,
    private val urlManager: ApiEndpoints,
    private val paymentFeaturesOperationProvider: PaymentFeaturesOperationProvider,
    private val filterMapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val resultHandler: ResultHandler,
    private val searchAnalytics: FeedSearchAnalytics,
    private val filterAnalytics: FilterSearchTracker,
    private val subscriptionsUnreadCounterStorageProvider: SubscriptionsUnreadCounterStorage,
    private val feedElementDeepLinkOperationsProvider: DeepLinkOperations2,
    private val userStorageProvider: UserStorage2,
    feedParamsListDelegate: FeedFilterParamsDelegate,
    promoElementsDelegate: FeedElementDelegate,
    feedBannerDelegate: FeedElementNavigator,
    feedSearchSubscriptionDelegate: FeedSearchSubscriptionButtonDelegate,
    adActionDelegate: AdActionsDelegate,
    feedCsatDelegate: CsatDelegate,
    feedReloadDelegate: FeedReloadDelegate,
    feedScrollStateDelegate: FeedScrollStateDelegate,
    private val rateUsManagerDelegate: RateUsManagerDelegate,
    experimentsDelegate: ExperimentsDelegate,
    googleAdBannerDelegate: GoogleAdBannerDelegate,
) : SearchDelegate, CsatDelegate by feedCsatDelegate, FeedElementDelegate by promoElementsDelegate,
    FeedFilterParamsDelegate by feedParamsListDelegate, FeedElementNavigator by feedBannerDelegate,
    FeedSearchSubscriptionButtonDelegate by feedSearchSubscriptionDelegate,
    AdActionsDelegate by adActionDelegate,
    FeedReloadDelegate by feedReloadDelegate, FeedScrollStateDelegate by feedScrollStateDelegate,
    RateUsManagerDelegate by rateUsManagerDelegate, ExperimentsDelegate by experimentsDelegate,
    GoogleAdBannerDelegate by googleAdBannerDelegate, PaginatedItems by ItemsStoreImpl() {

    // Assigned only in initFeed; any launch before that throws
    // UninitializedPropertyAccessException.
    private lateinit var scope: CoroutineScope
    private var adsPositionOffset = 0
    // The position given to initFeed, forwarded to filter params, the search screen and the filter
    // screen.
    var lastPosition: Int = 0
    // Holds the query text, the search-enabled flag, history and subscriptions; the outside sees
    // it read-only as searchState.
    private val queryState = MutableStateFlow(FeedSearchState())
    private val queryFlow: StateFlow<FeedSearchState> = queryState
    // Read at every page load and by observeFilterChanges, so a new value changes all later
    // requests.
    private val filterState = MutableStateFlow(FilterModel())
    override val filterFlow: StateFlow<FilterModel> = filterState
    // Exposed as feedInfo; adTotal, feed, feedId and page are read from it for analytics and
    // loading checks.
    private val feedStatusState = MutableStateFlow(FeedAnalyticsMeta())
    private val feedStatusFlow: StateFlow<FeedAnalyticsMeta> = feedStatusState
    // Emptied whenever the debounced query changes, then filled with the lookup result for that
    // text.
    private val suggestionsState = MutableStateFlow<List<FilterModel>>(emptyList())
    override val suggestions: StateFlow<List<FilterModel>> = suggestionsState
    // Stays empty until the coroutine in initPagination assigns it; the feedItems and
    // getEventsFlow getters read it on each access.
    private var pagedFlow: Flow<PagingData<Any>> = emptyFlow()
    private var analyticsScreen: String = ""

    /** Returns the query params and the url of the page to load. */
    private fun buildSearchRequest(filter: FilterModel, nextPageUrl: String?): Pair<Map<String, String>, String> {
        // Keys keep insertion order. Filter entries are put after per-page and vip_count, so a
        // filter key with the same name overrides them.
        val query = LinkedHashMap<String, String>()
        // With suggestionId "s1" and no next page the result is per-page=40, vip_count=4, the
        // filter entries, suggestion_id=s1 and with_feed_banner=true, sent to the built search
        // url. With next page "X" only suggestion_id and with_feed_banner are added, and the url
        // is "X".
        if (nextPageUrl.isNullOrEmpty()) {
            query["per-page"] = "40"
            query["vip_count"] = "4"
            query.putAll(filter.toQueryMap())
        }
        val suggestionId = filter.suggestionId
        if (suggestionId != null) {
            query["suggestion_id"] = suggestionId
        }
        query["with_feed_banner"] = "true"
        // An empty next-page url counts as absent, the same as null.
        val url = if (nextPageUrl.isNullOrEmpty()) urlManager.buildUrl("v3/ads/search") else nextPageUrl
        return query to url
    }

    private suspend fun getSubscriptions(): List<FeedSearchSubscriptionModel> {
        // Signed-out users get an empty list without the use case being called.
        if (!userStorageProvider.isAuthorized()) {
            return emptyList()
        }
        return getSearchSubscriptionsUseCase.invoke().map { it.toSearchParams() }
    }

    // Builds a new pager each time it runs (on initFeed and on every reload event). It assigns
    // pagedFlow inside a launch, so the new flow appears asynchronously.
    private fun initPagination(searchSubscriptionId: Long?, isHomeFeed: Boolean, fetchCategories: suspend () -> Unit) {
        scope.launch {
            pagedFlow = PaginationBuilder()
                .withScope(scope)
                .withPageSize(40)
                .withPaginationDelegate(this@FeedSearchFeedDelegateImpl)
                .withGetItemsListUseCase(object : GetItemsListUseCase {
                    // Runs once per page. A null or empty key means the first page, and on the
                    // home feed categories are fetched before it. Errors from fetchCategories are
                    // not caught here, so they fail that page load.
                    override suspend fun execute(pageUrl: String?, extras: Bundle?): Pair<PaginationLinks?, List<Any>> {
                        // The first page is requested with an empty key.
                        val nextPageUrl = pageUrl?.ifEmpty { null }
                        if (nextPageUrl == null && isHomeFeed) {
                            fetchCategories()
                        }
                        // Uses the filter current at load time, not the one present when
                        // pagination was built.
                        val (query, url) = buildSearchRequest(filterFlow.value, nextPageUrl)
                        val ads = getAdsUseCase.execute(url, query, searchSubscriptionId)
                        // Payment features are fetched for every page and passed to each ad's
                        // mapping.
                        val paymentFeatures = paymentFeaturesOperationProvider.getFeatures()
                        return ads.links to ads.items.map { adMapper.toModel(it, paymentFeatures) }
                    }
                })
                .build()
        }
    }

    // Filter emissions are skipped while search is open. For each one, subscription processing and
    // the filter-params update run concurrently, and coroutineScope returns only after both
    // finish. Ad actions are set up after that, and the categories fetch comes last. The body
    // reads filterFlow.value rather than the emitted value, so it always works on the newest
    // filter.
    private fun observeFilterChanges(searchSubscriptionId: Long?, fetchCategories: suspend () -> Unit) {
        filterFlow
            .filter { !searchState.value.isSearchEnabled }
            .onEach {
                val deferreds = ArrayList<Deferred<*>>()
                coroutineScope {
                    val filter = filterFlow.value
                    deferreds += async { processSearchSubscriptionFlow(scope, searchSubscriptionId, filter, false) }
                    // When filter params produce a filter, it is applied and the reload count is
                    // bumped.
                    deferreds += async { updateFilter(filter); initFilterParams(filter, lastPosition, feedInfo.value.feed) { applyFilter(it); incrementReloadCount() } }
                }
                onCreateAdActions(
                    scope,
                    analyticsScreen,
                    filterFlow.value,
                    feedInfo.value.adTotal,
                    feedInfo.value.feed,
                    "listing",
                    "feed",
                )
                awaitAll(*deferreds.toTypedArray())
                // CancellationException is rethrown so cancelling the scope still stops the
                // observer. Any other failure is swallowed, because an exception escaping onEach
                // would end the collection started by launchIn.
                try {
                    fetchCategories()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // errors of fetchCategories are ignored
                }
            }
            .launchIn(scope)
    }

    // Only text changes seen while search is open trigger a lookup, and only after 300 ms of
    // quiet. Typing "c", "ca" and "car" quickly gives one lookup for "car". Because
    // distinctUntilChangedBy sits after the filter, closing and reopening search with the same
    // text triggers no new lookup. Stages above the first flowOn run on IO and the lookup map runs
    // on Main.
    @OptIn(FlowPreview::class)
    private fun observeQueryChanges() {
        scope.launch {
            searchState
                .filter { it.isSearchEnabled }
                .distinctUntilChangedBy { it.query.text }
                .debounce(300L)
                .onEach { suggestionsState.value = emptyList() }
                .flowOn(Dispatchers.IO)
                .map {
                    // A failed lookup becomes an empty list, which leads to loadHistory in the
                    // collector below.
                    try {
                        getSearchSuggestionsUseCase.invoke(it.query.text).map { s -> s.toCategoryParams().filter }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        emptyList()
                    }
                }
                .flowOn(Dispatchers.Main)
                .catch { emit(emptyList()) }
                .onEach { suggestionsState.value = it }
                .collectLatest { suggestions ->
                    if (suggestions.isEmpty()) {
                        loadHistory(scope)
                    }
                }
        }
    }

    override fun submitSearch() {
        scope.launch {
            // The text is captured before the field is cleared. The search screen opens on a copy
            // of the filter with q set, so this feed's filter keeps its query.
            val query = searchState.value.query.text
            queryState.value = queryState.value.copy(query = TextFieldValue())
            withContext(Dispatchers.Default) {
                // The query is saved as a search entry on the Default dispatcher before analytics
                // and navigation run.
                feedSaveSearchSuggestionUseCase.execute(filterFlow.value.copy(q = query).toSearchParams())
            }
            searchAnalytics.trackSearchQuery(analyticsScreen, "query", query)
            withContext(Dispatchers.Main) {
                // Navigation runs on Main; a null categoriesTree becomes an empty list.
                multiModuleRouter.openSearch(filterFlow.value.copy(q = query), filterFlow.value.categoriesTree.orEmpty(), lastPosition)
            }
        }
    }

    // Chooses a filter by item type; an item of any other type leaves the default FilterModel().
    // For history and suggestion items a missing suggestionId falls back to the item id:
    // suggestion id "42" with a null filter suggestionId gives suggestionId "42". Subscription
    // items keep their own filter and id. An id of 0 is passed on as null.
    override fun selectSearchItem(item: Identifiable) {
        scope.launch {
            suggestionsState.value = emptyList()
            var filter = FilterModel()
            var searchSubscriptionId = 0L
            if (item is FeedSearchSuggestionHistoryModel) {
                searchAnalytics.trackSuggestionHistoryItemClick(analyticsScreen, item.filter.toQueryMap())
                filter = item.filter.copy(suggestionId = item.filter.suggestionId ?: item.id)
                withContext(Dispatchers.Default) {
                    yield()
                }
                queryState.value = queryState.value.copy(query = TextFieldValue())
            }
            if (item is FeedSearchSuggestionModel) {
                filter = item.filter.copy(suggestionId = item.filter.suggestionId ?: item.id)
                queryState.value = queryState.value.copy(query = TextFieldValue())
                searchAnalytics.trackSuggestionItemClick(analyticsScreen, filter.toQueryMap())
            }
            if (item is FeedSearchSubscriptionModel) {
                searchAnalytics.trackSubscriptionItemClick(
                    analyticsScreen,
                    item.filter.toQueryMap(),
                    item.hasNewAds || item.newAdsCount > 0L,
                )
                filter = item.filter
                searchSubscriptionId = item.id
                if (item.hasNewAds || item.newAdsCount > 0L) {
                    subscriptionsUnreadCounterStorageProvider.resetUnreadCount()
                }
            }
            withContext(Dispatchers.Default) {
                // The chosen filter is saved in every branch before it is applied.
                feedSaveSearchSuggestionUseCase.execute(filter.toSearchParams())
            }
            withContext(Dispatchers.Main) {
                // applyFilter also puts filter.q into the search field.
                applyFilter(filter)
                processSearchSubscriptionFlow(scope, searchSubscriptionId.takeIf { it > 0L }, filter, false)
            }
        }
    }

    override fun closeSearch() {
        // Only the flag changes; the query text, suggestions and history stay in place.
        queryState.value = queryState.value.copy(isSearchEnabled = false)
    }

    override val feedInfo: StateFlow<FeedAnalyticsMeta> get() = feedStatusFlow

    override fun removeHistoryItem(item: Identifiable) {
        // The cast throws ClassCastException for any item that is not a history model. Key 619
        // matches the handler registered in initFeed, and the extra carries the id back to it.
        multiModuleRouter.showAlertDialogRes(
            FeedSearchSuggestionHistoryIdExtra((item as FeedSearchSuggestionHistoryModel).id),
            DrawableIds.ic_warning,
            HashUtil.combineHash(619, this),
            StringResources.title_delete_this_search,
            null,
            StringResources.all_cancel,
            StringResources.all_delete,
            false,
            true,
        )
    }

    override fun observeFeedState(scope: CoroutineScope) {
        // Also sets up ad actions in this scope, because on the home feed no filter change does
        // it.
        setPagingData2(scope)
        // The ad cards' actions run in the attached view's scope; on the home feed no filter change sets them up.
        onCreateAdActions(scope, analyticsScreen, filterFlow.value, feedInfo.value.adTotal, feedInfo.value.feed, "listing", "feed")
    }

    fun isFeedLoading(): Boolean {
        // True only while the analytics meta reports page 1.
        return feedStatusState.value.page == 1
    }

    fun loadHistory(scope: CoroutineScope) {
        scope.launch {
            // On any failure history and subscriptions are emptied instead of keeping stale entries.
            exceptionsHandler(
                {
                    // History and subscriptions are requested concurrently.
                    val historyAsync = scope.async { getSearchSuggestionHistoryUseCase.invoke() }
                    val subscriptionsAsync = scope.async { getSubscriptions() }
                    // The final copy is built from the state current after the awaits.
                    val history = historyAsync.await().map { it.toFilterParams() }
                    val subscriptions = subscriptionsAsync.await()
                    // Both lists are written in one assignment, so observers never see new history
                    // paired with old subscriptions.
                    queryState.value = queryState.value.copy(
                        history = history,
                        subscriptions = subscriptions,
                    )
                },
                { queryState.value = queryState.value.copy(history = emptyList(), subscriptions = emptyList()) },
            )
        }
    }

    override fun onQueryChange(value: TextFieldValue) {
        // Only the text is updated; suggestions follow through observeQueryChanges while search is
        // open.
        queryState.value = queryState.value.copy(query = value)
    }

    override val feedItems: Flow<PagingData<Any>> get() = pagedFlow

    // Call order matters: the scope and screen are stored first because the steps after them read
    // both. A reload event re-runs the settings callback, reattaches, rebuilds pagination and
    // reloads history. Only the home feed attaches rate-us tracking, and only other feeds observe
    // filter changes. Result key 619 deletes one history entry and key 618 clears them all,
    // matching removeHistoryItem and clearHistory.
    override fun initFeed(
        scope: CoroutineScope,
        analyticsScreen: String,
        position: Int,
        searchSubscriptionId: Long?,
        isHomeFeed: Boolean,
        fetchCategories: suspend () -> Unit,
        onSettingsChanged: () -> Unit,
    ) {
        this.scope = scope
        this.analyticsScreen = analyticsScreen
        lastPosition = position
        setExperiments(scope)
        updateExperiments(scope)
        onCreateFilterParamsDelegate(scope)
        subscribeForReloadEvent(scope) {
            onSettingsChanged()
            attachScope(scope)
            initPagination(searchSubscriptionId, isHomeFeed, fetchCategories)
            loadHistory(scope)
        }
        if (isHomeFeed) {
            rateUsManagerDelegate.attach(scope)
        }
        observeHideResult()
        loadHistory(scope)
        observeQueryChanges()
        if (!isHomeFeed) {
            observeFilterChanges(searchSubscriptionId, fetchCategories)
        }
        resultHandler.register(HashUtil.combineHash(619, this)) { result ->
            if (result is AlertDialogResult && result.status) {
                // The extra is cast to FeedSearchSuggestionHistoryIdExtra, the type
                // removeHistoryItem sends with key 619.
                val extra = result.extra as FeedSearchSuggestionHistoryIdExtra
                scope.launch {
                    deleteSearchSuggestionHistoryUseCase.invoke(extra.id)
                    // History is reloaded after the delete finishes, so the list reflects it.
                    loadHistory(scope)
                }
            }
        }
        resultHandler.register(HashUtil.combineHash(618, this)) { result ->
            if (result is AlertDialogResult && result.status) {
                scope.launch {
                    deleteAllSearchSuggestionHistoryUseCase.invoke()
                    loadHistory(scope)
                }
            }
        }
        // Pagination is built last, after all observers and handlers are in place.
        initPagination(searchSubscriptionId, isHomeFeed, fetchCategories)
    }

    override fun releaseResources() {
        // Delegated cleanup runs first, then the two dialog result keys registered in initFeed are
        // released.
        clearHideResult()
        unregisterResults()
        reload()
        clearSearchSubscription()
        resultHandler.unregister(HashUtil.combineHash(619, this))
        resultHandler.unregister(HashUtil.combineHash(618, this))
    }

    override fun applyFilter(filter: FilterModel) {
        // The query text is set before the filter; a null q becomes an empty field. StateFlow
        // drops a value equal to the current one, so reapplying an equal filter triggers no
        // observer or reload.
        queryState.value = queryState.value.copy(query = TextFieldValue(filter.q ?: ""))
        filterState.value = filter
    }

    override fun onAllFiltersClick(position: Int, isFromSearch: Boolean) {
        // Tracks with the current filter, then opens the filter screen on that same filter state.
        filterAnalytics.trackFilterOpen(analyticsScreen, filterFlow.value, feedInfo.value.feed)
        multiModuleRouter.openScreen(
            FilterBundle(filterState.value, position, feedInfo.value.feed, isFromSearch)
        )
    }

    override fun clearQuery() {
        // Both values are read before they are cleared so they can be compared afterwards.
        val query = queryState.value.query
        val filterQuery = filterState.value.q
        queryState.value = queryState.value.copy(query = TextFieldValue())
        filterState.value = filterState.value.copy(q = "")
        // A reload happens only if the cleared text was the applied query. Filter q "car" with
        // field "car" reloads; field "cars" that was never submitted does not. Filter q null with
        // an empty field does not either, since "" differs from null.
        if (query.text == filterQuery) {
            reload()
        }
    }

    override fun openSearch() {
        queryState.value = queryState.value.copy(isSearchEnabled = true)
    }

    override val searchState: StateFlow<FeedSearchState> get() = queryFlow

    override fun clearHistory() {
        // Key 618 with no extra; on confirmation the handler clears all history.
        multiModuleRouter.showAlertDialogRes(
            null,
            DrawableIds.ic_warning,
            HashUtil.combineHash(618, this),
            StringResources.search_delete_searches_history,
            null,
            StringResources.all_cancel,
            StringResources.all_delete,
            false,
            true,
        )
    }

    override fun attach(scope: CoroutineScope) {
        setPagingData(scope)
        // Each feedInfo emission sends a rate-us event built from the current filter and feed
        // values.
        feedInfo.onEach {
            rateUsManagerDelegate.trackEvent(
                scope,
                analyticsScreen,
                filterFlow.value,
                feedInfo.value.feed,
                feedInfo.value.feedId,
            )
        }.launchIn(scope)
    }

    override fun observeFilterChanges(scope: CoroutineScope) {
        // Runs the private observer with no subscription id and a no-op category fetch.
        observeFilterChanges(null) {}
    }

    override fun close() {
        closeSearch()
    }

    // Scroll state comes from the scroll-state delegate.
    override fun getLoadingFlow(): StateFlow<FeedScrollState> = scrollState

    override fun getEventsFlow(): Flow<PagingData<Any>> = pagedFlow

    override fun onScrollChanged(firstVisibleItemIndex: Int, firstVisibleItemOffset: Int, topAppBarOffset: Float) {
        // Passes scroll offsets straight to the scroll-state delegate.
        updateState(firstVisibleItemIndex, firstVisibleItemOffset, topAppBarOffset)
    }

    // The methods from here on are interface aliases that forward to the methods above.
    override fun updateQuery(value: TextFieldValue) = onQueryChange(value)

    override fun enableSearch() = openSearch()

    override fun disableSearch() = closeSearch()

    override fun openFilters() = onAllFiltersClick(lastPosition, false)

    override fun deleteAllStoredSearches() = clearHistory()

    // History, subscription and submit clicks all go through selectSearchItem, which picks the
    // branch by the item's runtime type.
    override fun onHistoryClick(item: Identifiable) = selectSearchItem(item)

    override fun onSubscriptionClick(item: Identifiable) = selectSearchItem(item)

    override fun submitSearchItem(item: Identifiable) = selectSearchItem(item)

    // Wraps a bare filter in a suggestion model so selectSearchItem handles it as a suggestion; a
    // null q becomes an empty string.
    override fun onSuggestionClick(item: FilterModel) =
        selectSearchItem(FeedSearchSuggestionModel(item.suggestionId ?: item.q.orEmpty(), item.q.orEmpty(), item, "", 0L, false))
}
