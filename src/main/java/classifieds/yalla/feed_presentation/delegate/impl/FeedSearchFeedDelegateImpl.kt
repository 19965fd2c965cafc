package classifieds.yalla.feed_presentation.delegate.impl

import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.privalio.delegate.AdActionsDelegate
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
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator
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
import feed.search.model.FeedSearchState
import feed.search.model.FeedSearchSubscriptionModel
import feed.search.model.FeedSearchSuggestionHistoryModel
import feed.search.model.FeedSearchSuggestionModel
import app.hash.HashUtil
import app.navigation.Navigator2
import app.pagination2.ItemsStoreImpl
import app.pagination2.PaginatedItems
import payment.ProfilePaymentFeaturesOperationProvider as PaymentFeaturesOperationProvider
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import results.ResultHandler
import app.resources4.StringResources
import app.factories.FilterSearchTracker
import app.ads.HomeFeedApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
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
 * Search and feed presenter built from many delegates through interface delegation. PaginatedItems
 * is backed by its own ItemsStoreImpl, which is also passed to the pagination builder as the items
 * store.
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
    private val multiModuleRouter: Navigator2,
    private val urlManager: ApiEndpoints,
    private val paymentFeaturesOperationProvider: PaymentFeaturesOperationProvider,
    private val filterMapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val resultHandler: ResultHandler,
    private val searchAnalytics: FeedSearchAnalytics,
    private val filterAnalytics: FilterSearchTracker,
    private val subscriptionsUnreadCounterStorageProvider: SubscriptionsUnreadCounterStorage,
    private val brisaLinDeepLinkOperationsProvider: DeepLinkOperations2,
    private val userStorageProvider: HomeFeedApi,
    feedParamsListDelegate: FeedFilterParamsDelegate,
    promoElementsDelegate: BrisaLinDelegate,
    feedBannerDelegate: BrisaLinNavigator,
    feedSearchSubscriptionDelegate: FeedSearchSubscriptionButtonDelegate,
    adActionDelegate: AdActionsDelegate,
    feedCsatDelegate: CsatDelegate,
    feedReloadDelegate: FeedReloadDelegate,
    feedScrollStateDelegate: FeedScrollStateDelegate,
    rateUsManagerDelegate: RateUsManagerDelegate,
    experimentsDelegate: ExperimentsDelegate,
    googleAdBannerDelegate: GoogleAdBannerDelegate,
) : SearchDelegate, CsatDelegate by feedCsatDelegate, BrisaLinDelegate by promoElementsDelegate,
    FeedFilterParamsDelegate by feedParamsListDelegate, BrisaLinNavigator by feedBannerDelegate,
    FeedSearchSubscriptionButtonDelegate by feedSearchSubscriptionDelegate,
    AdActionsDelegate by adActionDelegate,
    FeedReloadDelegate by feedReloadDelegate, FeedScrollStateDelegate by feedScrollStateDelegate,
    RateUsManagerDelegate by rateUsManagerDelegate, ExperimentsDelegate by experimentsDelegate,
    GoogleAdBannerDelegate by googleAdBannerDelegate, PaginatedItems by ItemsStoreImpl() {

    private lateinit var scope: CoroutineScope
    private var adsPositionOffset = 0
    var lastPosition: Int = 0
    private val queryState = MutableStateFlow(FeedSearchState())
    private val queryFlow: StateFlow<FeedSearchState> = queryState
    private val filterState = MutableStateFlow(FilterModel())
    private val filterFlow: StateFlow<FilterModel> = filterState
    private val feedStatusState = MutableStateFlow(FeedAnalyticsMeta())
    private val feedStatusFlow: StateFlow<FeedAnalyticsMeta> = feedStatusState
    private val suggestionsState = MutableStateFlow<List<Identifiable>>(emptyList())
    private val suggestionsFlow: StateFlow<List<Identifiable>> = suggestionsState
    private var pagedFlow: Flow<*> = emptyFlow<Nothing>()
    private var analyticsScreen: String = ""

    /** Returns the query params and the url of the page to load. */
    private fun buildSearchRequest(filter: FilterModel, nextPageUrl: String?): Pair<Map<String, String>, String> {
        val query = LinkedHashMap<String, String>()
        // A non-empty nextPageUrl is used as-is, so page size, VIP count and filter params are
        // added only for the first page. suggestion_id and with_feed_banner are added to every
        // page.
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
        val url = if (nextPageUrl.isNullOrEmpty()) urlManager.buildUrl("v3/ads/search") else nextPageUrl
        return query to url
    }

    private suspend fun getSubscriptions(): List<Identifiable> {
        // Signed-out users get no subscriptions, so the list holds history only.
        if (!userStorageProvider.isAuthorized()) {
            return emptyList()
        }
        return getSearchSubscriptionsUseCase.execute()
    }

    private fun initPagination(searchSubscriptionId: Long?, isHomeFeed: Boolean, fetchCategories: suspend () -> Unit) {
        scope.launch {
            // pagedFlow is assigned inside a launched coroutine, so getPagedItems can still return
            // the empty flow right after onCreateSearchDelegate returns. A settings change
            // replaces it with a new flow.
            pagedFlow = PaginationBuilder()
                .scope(scope)
                .pageSize(40)
                .itemsStore(this@FeedSearchFeedDelegateImpl)
                .loader { nextPageUrl: String? ->
                    if (nextPageUrl == null && !isHomeFeed) {
                        fetchCategories()
                    }
                    // The filter is read when each page loads, so a page always uses the current
                    // filter, not the one present when pagination was built.
                    val (query, url) = buildSearchRequest(getFilterModel().value, nextPageUrl)
                    val ads = getAdsUseCase.execute(url, query, searchSubscriptionId)
                    adMapper.map(ads, adsPositionOffset)
                }
                .build()
        }
    }

    private fun observeFilterChanges(searchSubscriptionId: Long?, fetchCategories: suspend () -> Unit) {
        // Filter changes are ignored while the search overlay is open. Applying them is deferred
        // until search closes and the filter changes again.
        getFilterModel()
            .filter { !getSearchState().value.isSearchEnabled }
            .onEach {
                val deferreds = ArrayList<Deferred<*>>()
                // coroutineScope returns only after both the subscription check and the feed
                // params load finish, so trackFeedShown sees their results.
                coroutineScope {
                    val filter = getFilterModel().value
                    deferreds += async { checkSearchSubscription(this, searchSubscriptionId, filter, false) }
                    deferreds += async { loadFeedParams(filter) }
                }
                trackFeedShown(
                    scope,
                    analyticsScreen,
                    getFilterModel().value,
                    getFeedMeta().value.position,
                    getFeedMeta().value.feed,
                )
                awaitAll(*deferreds.toTypedArray())
                // CancellationException is rethrown so cancelling the scope still stops this
                // collector. Any other failure from fetchCategories is dropped, because an
                // exception escaping onEach would end the launchIn collection and later filter
                // changes would be ignored.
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

    @OptIn(FlowPreview::class)
    private fun observeQueryChanges() {
        scope.launch {
            getSearchState()
                .filter { it.isSearchEnabled }
                .distinctUntilChangedBy { it.query.text }
                .debounce(300L)
                .onEach { suggestionsState.value = emptyList() }
                .flowOn(Dispatchers.IO)
                .map { getSearchSuggestionsUseCase.execute(it.query.text) }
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

    override fun onQueryClick() {
        scope.launch {
            // The text is captured before the field is cleared. Setting q on the filter is what
            // changes the feed.
            val query = getSearchState().value.query.text
            queryState.value = queryState.value.copy(query = TextFieldValue())
            withContext(Dispatchers.Default) {
                feedSaveSearchSuggestionUseCase.execute(query)
            }
            searchAnalytics.trackSearch(analyticsScreen, "query", query)
            withContext(Dispatchers.Main) {
                filterState.value = filterState.value.copy(q = query)
            }
        }
    }

    override fun onSearchClick(item: Identifiable) {
        scope.launch {
            suggestionsState.value = emptyList()
            var filter = FilterModel()
            // Zero means no subscription and becomes null in checkSearchSubscription below.
            var searchSubscriptionId = 0L
            if (item is FeedSearchSuggestionHistoryModel) {
                searchAnalytics.trackHistoryClick(analyticsScreen, item.filter.toQueryMap())
                // Items without their own suggestionId fall back to the item id, so the request
                // still carries suggestion_id.
                filter = item.filter.copy(suggestionId = item.filter.suggestionId ?: item.id)
                withContext(Dispatchers.Default) {
                    yield()
                }
                queryState.value = queryState.value.copy(query = TextFieldValue())
            }
            if (item is FeedSearchSuggestionModel) {
                filter = item.filter.copy(suggestionId = item.filter.suggestionId ?: item.id)
                queryState.value = queryState.value.copy(query = TextFieldValue())
                searchAnalytics.trackSuggestionClick(analyticsScreen, filter.toQueryMap())
            }
            if (item is FeedSearchSubscriptionModel) {
                searchAnalytics.trackSubscriptionClick(
                    analyticsScreen,
                    item.filter.toQueryMap(),
                    item.hasUpdates || item.unreadCount > 0L,
                )
                // A subscription with no updates and no unread items leaves filter as an empty
                // FilterModel, so the feed is reset rather than filtered.
                if (item.hasUpdates || item.unreadCount > 0L) {
                    filter = item.filter
                    searchSubscriptionId = item.id
                    // Opening a subscription that has updates clears the unread counter.
                    subscriptionsUnreadCounterStorageProvider.resetUnreadCount()
                }
            }
            withContext(Dispatchers.Default) {
                feedSaveSearchSuggestionUseCase.execute(filter.q.orEmpty())
            }
            withContext(Dispatchers.Main) {
                setFilter(filter)
                checkSearchSubscription(scope, searchSubscriptionId.takeIf { it > 0L }, filter, false)
            }
        }
    }

    override fun closeSearch() {
        queryState.value = queryState.value.copy(isSearchEnabled = false)
    }

    override fun getSuggestions(): StateFlow<List<Identifiable>> {
        return suggestionsFlow
    }

    override fun getFeedMeta(): StateFlow<FeedAnalyticsMeta> {
        return feedStatusFlow
    }

    override fun onDeleteHistoryItemClick(item: Identifiable) {
        // Any item other than FeedSearchSuggestionHistoryModel makes this cast throw
        // ClassCastException.
        multiModuleRouter.showAlertDialog(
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

    override fun onAttach(scope: CoroutineScope) {
        attachAdActions(scope)
    }

    override fun isFeedLoading(): Boolean {
        // Loading is reported only while the first page is in progress.
        return feedStatusState.value.page == 1
    }

    override fun loadHistory(scope: CoroutineScope) {
        scope.launch {
            // On any failure the suggestions list is emptied instead of keeping stale entries.
            exceptionsHandler(
                { suggestionsState.value = getSubscriptions() + getSearchSuggestionHistoryUseCase.execute() },
                { suggestionsState.value = emptyList() },
            )
        }
    }

    override fun getFilterModel(): StateFlow<FilterModel> {
        return filterFlow
    }

    override fun onQueryChange(value: TextFieldValue) {
        queryState.value = queryState.value.copy(query = value)
    }

    override fun getPagedItems(): Flow<*> {
        return pagedFlow
    }

    override fun onCreateSearchDelegate(
        scope: CoroutineScope,
        analyticsScreen: String,
        position: Int,
        searchSubscriptionId: Long?,
        isHomeFeed: Boolean,
        fetchCategories: suspend () -> Unit,
        onSettingsChanged: () -> Unit,
    ) {
        // scope must be set before anything else here. initPagination, observeQueryChanges,
        // observeFilterChanges and the click handlers all use the lateinit scope and throw if it
        // is unset.
        this.scope = scope
        this.analyticsScreen = analyticsScreen
        initExperiments(scope)
        observeExperiments(scope)
        initFeedParams(scope)
        observeSettingsChanges(scope) {
            onSettingsChanged()
            loadPromoElements(scope)
            initPagination(searchSubscriptionId, isHomeFeed, fetchCategories)
            loadHistory(scope)
        }
        if (isHomeFeed) {
            initRateUs(scope)
        }
        loadCsat()
        loadHistory(scope)
        observeQueryChanges()
        // Filter changes drive feed side effects only off the home feed.
        if (!isHomeFeed) {
            observeFilterChanges(searchSubscriptionId, fetchCategories)
        }
        // The key must equal the requestCode used in onDeleteHistoryItemClick (619). 618 pairs
        // with onClearHistoryClick. Both are unregistered in onDestroySearchDelegate.
        resultHandler.register(HashUtil.combineHash(619, this)) { result ->
            if (result is AlertDialogResult && result.status) {
                // Only history items open this dialog, so the extra is always a
                // FeedSearchSuggestionHistoryIdExtra.
                val extra = result.extra as FeedSearchSuggestionHistoryIdExtra
                scope.launch {
                    deleteSearchSuggestionHistoryUseCase.execute(extra.id)
                    loadHistory(scope)
                }
            }
        }
        resultHandler.register(HashUtil.combineHash(618, this)) { result ->
            if (result is AlertDialogResult && result.status) {
                scope.launch {
                    deleteAllSearchSuggestionHistoryUseCase.execute()
                    loadHistory(scope)
                }
            }
        }
        initPagination(searchSubscriptionId, isHomeFeed, fetchCategories)
    }

    override fun onDestroySearchDelegate() {
        clearCsat()
        clearFeedParams()
        clearAdActions()
        clearSearchSubscription()
        resultHandler.unregister(HashUtil.combineHash(619, this))
        resultHandler.unregister(HashUtil.combineHash(618, this))
    }

    override fun setFilter(filterModel: FilterModel) {
        // A null q clears the field, so the text field always shows the applied filter's query.
        queryState.value = queryState.value.copy(query = TextFieldValue(filterModel.q ?: ""))
        filterState.value = filterModel
    }

    override fun onFilterClick(position: Int, isFromSearch: Boolean) {
        filterAnalytics.trackFilterOpen(analyticsScreen, getFilterModel().value, getFeedMeta().value.feed)
        multiModuleRouter.openFilter(
            FilterBundle(filterState.value, position, getFeedMeta().value.feed, isFromSearch)
        )
    }

    override fun onClearQueryClick() {
        val query = queryState.value.query
        val filterQuery = filterState.value.q
        queryState.value = queryState.value.copy(query = TextFieldValue())
        filterState.value = filterState.value.copy(q = "")
        // Reload only when the cleared text was the query the filter used. For example, text
        // "bike" with q "bike" reloads, but text "bik" with q null does not.
        if (query.text == filterQuery) {
            reload()
        }
    }

    override fun openSearch() {
        queryState.value = queryState.value.copy(isSearchEnabled = true)
    }

    override fun getSearchState(): StateFlow<FeedSearchState> {
        return queryFlow
    }

    override fun onClearHistoryClick() {
        multiModuleRouter.showAlertDialog(
            iconRes = DrawableIds.ic_warning,
            requestCode = HashUtil.combineHash(618, this),
            titleRes = StringResources.search_delete_searches_history,
            message = null,
            negativeButtonRes = StringResources.all_cancel,
            positiveButtonRes = StringResources.all_delete,
            isCancelable = false,
            isPositiveDestructive = true,
        )
    }

    override fun onAttachSearchDelegate(scope: CoroutineScope) {
        observeAdActions()
        // Rate-us params are recomputed on every feed meta change and read the current filter at
        // that moment.
        getFeedMeta().onEach {
            updateRateUsParams(
                scope,
                analyticsScreen,
                getFilterModel().value,
                getFeedMeta().value.feed,
                getFeedMeta().value.feedId,
            )
        }.launchIn(scope)
    }
}
