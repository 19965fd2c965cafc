/*
 * Holds the feed screen's search, filter, pagination and suggestion state as StateFlows. It turns
 * typed text into debounced suggestion lookups and turns committed queries or picked items into
 * filter changes, which the paginated ad loader reads on every page request.
 * onCreateSearchDelegate must run first because it stores the scope that the observers and click
 * handlers launch into. CSAT, feed params, banners, subscriptions, ad actions, reload, scroll,
 * rate-us and pagination are delegated by interface to injected helpers, and this class wires them
 * to its flows. detachSearchDelegate clears the helpers' state and unregisters the delete-dialog
 * result listener.
 */
package classifieds.yalla.feed_presentation.delegate

import androidx.compose.ui.text.input.TextFieldValue
import classifieds.yalla.ads.domain.use_case.GetAdsUseCase
import classifieds.yalla.ads_presentation.delegate.AdActionDelegate
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.feed.domain.use_case.DeleteAllSearchSuggestionHistoryUseCase
import classifieds.yalla.feed.domain.use_case.DeleteSearchSuggestionHistoryUseCase
import classifieds.yalla.feed.domain.use_case.GetSearchSubscriptionsUseCase
import classifieds.yalla.feed.domain.use_case.GetSearchSuggestionHistoryUseCase
import classifieds.yalla.feed.domain.use_case.GetSearchSuggestionsUseCase
import classifieds.yalla.feed.domain.use_case.SaveSearchSuggestionHistoryUseCase
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics
import classifieds.yalla.feed_presentation.model.FeedSearchSuggestionHistoryIdExtra
import classifieds.yalla.feed_presentation.provider.PaymentFeaturesOperationProvider
import classifieds.yalla.feed_presentation.provider.SubscriptionsUnreadCounterStorageProvider
import classifieds.yalla.filter.domain.use_case.FilterMapFilterUseCase
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.rating.delegate.RateUsManagerDelegate
import classifieds.yalla.shared.core.exception.safeCall
import classifieds.yalla.shared.core.exception.safeExecute
import classifieds.yalla.shared.data.network.UrlManager
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import deeplink.FeedElementsDeepLinkOperationsProvider
import feedsearch.PaginationState
import feedsearch.SearchHistoryItem
import feedsearch.SearchState
import feedsearch.SearchSubscriptionItem
import feedsearch.SearchSuggestionItem
import filteranalytics.FilterAnalytics
import historymapper.toSearchHistoryItem
import com.lalafo.R.drawable as DrawableResources
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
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
import listitem.ListItem
import pagination.PaginationDelegate
import pagination.PaginationDelegateImpl
import results.ResultHandler
import router.MultiModuleRouter
import com.lalafo.R.string as StringResources
import userstorage.UserStorageProvider

class FeedSearchDelegateImpl(
    private val getSearchSuggestionsUseCase: GetSearchSuggestionsUseCase,
    private val getSearchSuggestionHistoryUseCase: GetSearchSuggestionHistoryUseCase,
    private val getSearchSubscriptionsUseCase: GetSearchSubscriptionsUseCase,
    private val deleteSearchSuggestionHistoryUseCase: DeleteSearchSuggestionHistoryUseCase,
    private val saveSearchSuggestionHistoryUseCase: SaveSearchSuggestionHistoryUseCase,
    private val deleteAllSearchSuggestionHistoryUseCase: DeleteAllSearchSuggestionHistoryUseCase,
    private val getAdsUseCase: GetAdsUseCase,
    private val adMapper: AdMapper,
    private val multiModuleRouter: MultiModuleRouter,
    private val urlManager: UrlManager,
    private val paymentFeaturesOperationProvider: PaymentFeaturesOperationProvider,
    private val filterMapFilterUseCase: FilterMapFilterUseCase,
    private val resultHandler: ResultHandler,
    private val searchAnalytics: FeedSearchAnalytics,
    private val filterAnalytics: FilterAnalytics,
    private val subscriptionsUnreadCounterStorageProvider: SubscriptionsUnreadCounterStorageProvider,
    private val feedElementDeepLinkOperationsProvider: FeedElementsDeepLinkOperationsProvider,
    private val userStorageProvider: UserStorageProvider,
    feedParamsListDelegate: FeedParamsListDelegate,
    feedBannerDelegate: FeedElementNavigator,
    feedSearchSubscriptionDelegate: FeedSearchSubscriptionDelegate,
    adActionDelegate: AdActionDelegate,
    feedCsatDelegate: FeedCsatDelegate,
    feedReloadDelegate: FeedReloadDelegate,
    feedScrollStateDelegate: FeedScrollStateDelegate,
    rateUsManagerDelegate: RateUsManagerDelegate,
) : FeedSearchDelegate,
    FeedCsatDelegate by feedCsatDelegate,
    FeedParamsListDelegate by feedParamsListDelegate,
    FeedElementNavigator by feedBannerDelegate,
    FeedSearchSubscriptionDelegate by feedSearchSubscriptionDelegate,
    AdActionDelegate by adActionDelegate,
    FeedReloadDelegate by feedReloadDelegate,
    FeedScrollStateDelegate by feedScrollStateDelegate,
    RateUsManagerDelegate by rateUsManagerDelegate,
    PaginationDelegate by PaginationDelegateImpl() {

  // Assigned in onCreateSearchDelegate; calling onQueryClick, onSearchClick or
  // deleteAllStoredSearches before then throws UninitializedPropertyAccessException.
  private lateinit var scope: CoroutineScope
  private var requestIndex: Int = 0

  private val mutableSearchState = MutableStateFlow(SearchState())
  override val searchState: StateFlow<SearchState> = mutableSearchState
  private val mutableFilterState = MutableStateFlow(FilterModel())
  override val filterState: StateFlow<FilterModel> = mutableFilterState
  private val mutablePaginationState = MutableStateFlow(PaginationState())
  override val paginationState: StateFlow<PaginationState> = mutablePaginationState
  private val mutableSuggestions = MutableStateFlow<List<ListItem>>(emptyList())
  override val suggestionsFlow: StateFlow<List<ListItem>> = mutableSuggestions
  // Replaced once, from inside a coroutine launched by onCreateSearchDelegate, so anyone reading
  // this before that coroutine runs still holds the empty flow.
  override var paginatedItemsFlow: Flow<List<ListItem>> = emptyFlow()
    private set
  private var analyticsScreen = ""

  // observeFilterChanges ignores every filter emission unless the pagination index equals 1.
  val isQueryFilterPresent: Boolean
    get() = mutablePaginationState.value.index == 1

  // Query params and url of the next ads page; a given next-page url already carries the filter params
  private fun buildRequest(filter: FilterModel, nextUrl: String?): Pair<Map<String, String>, String> {
    // LinkedHashMap keeps insertion order. For a first page (nextUrl null) the order is
    // per-page=40, vip_count=4, the filter's query map, suggestion_id, with_feed_banner. For a
    // later page only suggestion_id and with_feed_banner are added.
    val params = LinkedHashMap<String, String>()
    if (nextUrl.isNullOrEmpty()) {
      params["per-page"] = "40"
      params["vip_count"] = "4"
      params.putAll(filter.toQueryMap())
    }
    // The key is sent even when the filter has no suggestion id.
    params["suggestion_id"] = filter.suggestionId ?: ""
    params["with_feed_banner"] = "true"
    // An empty next url counts as absent, so the request falls back to the built v3/ads/search
    // url.
    val url = if (nextUrl.isNullOrEmpty()) null else nextUrl
    return params to (url ?: urlManager.buildUrl("v3/ads/search"))
  }

  // Result key unique to this delegate instance
  private fun resultKey(requestCode: Int): Int = requestCode * hashCode()

  private suspend fun getSubscriptions(): List<SearchSubscriptionItem> {
    // Unauthorized users get an empty list without the use case being called.
    if (!userStorageProvider.isAuthorized()) {
      return emptyList()
    }
    return getSearchSubscriptionsUseCase.execute()
  }

  // For each accepted filter change it runs the subscription check, then tracks the feed-loaded
  // event with the current pagination totals, then fetches categories.
  private fun observeFilterChanges(searchSubscriptionId: Long?, fetchCategories: suspend () -> Unit) {
    filterState
        .filter { isQueryFilterPresent }
        .onEach {
          val jobs = ArrayList<Deferred<*>>()
          // coroutineScope returns only after its async child completes, so the subscription check
          // finishes before tracking starts.
          coroutineScope {
            jobs += async { checkSearchSubscription(this, searchSubscriptionId, filterState.value, false) }
          }
          trackFeedLoaded(
              scope,
              analyticsScreen,
              filterState.value,
              paginationState.value.totalCount,
              paginationState.value.feed
          )
          awaitAll(*jobs.toTypedArray())
          fetchCategories()
        }
        .launchIn(scope)
  }

  private fun observeQueryChanges() {
    scope.launch {
      // Lookups happen only while search is active and the text differs from the last text that
      // passed. The 300 ms debounce means typing "car" quickly yields one lookup for "car".
      // Closing and reopening search with the same text does not query again.
      searchState
          .filter { it.isSearchActive }
          .distinctUntilChangedBy { it.query.text }
          .debounce(300L)
          .onEach { mutableSuggestions.value = emptyList() }
          .flowOn(Dispatchers.IO)
          .map {
            // Any failure other than cancellation becomes an empty list, and collectLatest then
            // reloads history in place of suggestions.
            try {
              getSearchSuggestionsUseCase.execute(it.query.text)
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              emptyList()
            }
          }
          .flowOn(Dispatchers.Main)
          .catch { }
          .onEach { mutableSuggestions.value = it }
          .collectLatest { if (it.isEmpty()) loadHistory(scope) }
    }
  }

  // Reads the text before clearing the field. The history save with the new q finishes on IO
  // before the filter is written, so filter observers see the query only after it is stored.
  override fun onQueryClick() {
    scope.launch {
      val query = searchState.value.query.text
      mutableSearchState.value = mutableSearchState.value.copy(query = TextFieldValue())
      withContext(Dispatchers.IO) {
        saveSearchSuggestionHistoryUseCase.execute(filterState.value.copy(q = query))
      }
      searchAnalytics.trackSearchQuery(analyticsScreen, "query", query)
      withContext(Dispatchers.Main) {
        mutableFilterState.value = mutableFilterState.value.copy(q = query)
      }
    }
  }

  override fun onQueryChanged(value: TextFieldValue) {
    mutableSearchState.value = mutableSearchState.value.copy(query = value)
  }

  override fun initAdActions(scope: CoroutineScope) {
    observeAdActions(scope)
  }

  // scope and analyticsScreen are set before anything else because loadHistory,
  // observeQueryChanges and the pagination builder use them. Rate-us observation runs only for the
  // home feed, and filter observation only for other feeds.
  override fun onCreateSearchDelegate(
    scope: CoroutineScope,
    analyticsScreen: String,
    screenKey: Int,
    searchSubscriptionId: Long?,
    isHomeFeed: Boolean,
    fetchCategories: suspend () -> Unit,
    onSettingsChanged: () -> Unit,
  ) {
    this.scope = scope
    this.analyticsScreen = analyticsScreen
    observeFeedParams(scope)
    observeReload(scope) { onSettingsChanged() }
    if (isHomeFeed) {
      observeRateUs(scope)
    }
    observeCsat()
    loadHistory(scope)
    observeQueryChanges()
    if (!isHomeFeed) {
      observeFilterChanges(searchSubscriptionId, fetchCategories)
    }
    // The same key is used by onDeleteSearchClick and detachSearchDelegate. Only a confirmed
    // dialog deletes the entry by its id and then reloads history.
    resultHandler.register(resultKey(619)) { result ->
      if (result is AlertDialogResult && result.status) {
        // The cast matches the extra that onDeleteSearchClick passes to the dialog.
        val extra = result.extra as FeedSearchSuggestionHistoryIdExtra
        scope.launch {
          deleteSearchSuggestionHistoryUseCase.execute(extra.id)
          loadHistory(scope)
        }
      }
    }
    scope.launch {
      // The loader rebuilds the request from the current filter on each page, with a null nextUrl
      // for the first page.
      paginatedItemsFlow = PaginationBuilder()
          .scope(scope)
          .pageSize(40)
          .delegate(this@FeedSearchDelegateImpl)
          .loader { nextUrl: String? ->
            val (params, url) = buildRequest(filterState.value, nextUrl)
            // The raw search response is mapped into list items for the pager.
            adMapper.map(getAdsUseCase.execute(url, params))
          }
          .build()
    }
  }

  // Keeps the search field in step with the filter's q; a null q shows an empty field.
  override fun setFilter(filterModel: FilterModel) {
    mutableFilterState.value = filterModel
    mutableSearchState.value = mutableSearchState.value.copy(query = TextFieldValue(filterModel.q ?: ""))
  }

  // Both values are captured before clearing. A reload is requested only when the visible text
  // matched the applied q: text "bike" with q "bike" reloads, but typed "bik" with q "bike" does
  // not.
  override fun clearQuery() {
    val query = searchState.value.query
    val filterQuery = filterState.value.q
    mutableSearchState.value = mutableSearchState.value.copy(query = TextFieldValue())
    mutableFilterState.value = mutableFilterState.value.copy(q = "")
    if (query.text == filterQuery) {
      onReloadRequested()
    }
  }

  // Every pagination state emission re-runs the rate-us check with the current filter, feed and
  // feed id.
  override fun onAttachSearchDelegate(scope: CoroutineScope) {
    onAdsAttached()
    paginationState
        .onEach {
          checkRateUs(
              scope,
              analyticsScreen,
              filterState.value,
              paginationState.value.feed,
              paginationState.value.feedId
          )
        }
        .launchIn(scope)
  }

  // The filter starts empty and the subscription id starts at 0, so an unsaved subscription item
  // or any other item type ends up applying an empty filter. History and suggestion items fall
  // back to their own id when the filter has no suggestion id: for example, a null suggestionId on
  // item 12 gives suggestionId 12.
  override fun onSearchClick(item: ListItem) {
    scope.launch {
      mutableSuggestions.value = emptyList()
      var filter = FilterModel()
      var searchSubscriptionId = 0L

      if (item is SearchHistoryItem) {
        searchAnalytics.trackHistoryClick(analyticsScreen, item.filter.toQueryMap())
        withContext(Dispatchers.IO) {
          // The stored entry is the item's original filter, without the suggestion id fallback
          // applied below.
          saveSearchSuggestionHistoryUseCase.execute(item.filter)
        }
        filter = item.filter.copy(suggestionId = item.filter.suggestionId ?: item.id)
        val state = mutableSearchState.value
        // History is re-read directly so the suggestions list reflects the entry just saved, and
        // the query field is cleared at the same time.
        val history = getSearchSuggestionHistoryUseCase.execute().map { toSearchHistoryItem(it) }
        mutableSearchState.value = state.copy(query = TextFieldValue(), suggestions = history)
      }
      if (item is SearchSuggestionItem) {
        filter = item.filter.copy(suggestionId = item.filter.suggestionId ?: item.id)
        withContext(Dispatchers.IO) {
          saveSearchSuggestionHistoryUseCase.execute(item.filter)
        }
        val state = mutableSearchState.value
        val history = getSearchSuggestionHistoryUseCase.execute().map { toSearchHistoryItem(it) }
        mutableSearchState.value = state.copy(query = TextFieldValue(), suggestions = history)
        searchAnalytics.trackSuggestionClick(analyticsScreen, filter.toQueryMap())
      }
      if (item is SearchSubscriptionItem) {
        searchAnalytics.trackSubscriptionClick(
            analyticsScreen,
            item.filter.toQueryMap(),
            item.isSaved || item.savedSearchId > 0L
        )
        // A subscription counts as saved when flagged or when it has a positive saved-search id;
        // only then is its filter applied and the unread counter cleared.
        if (item.isSaved || item.savedSearchId > 0L) {
          filter = item.filter
          searchSubscriptionId = item.id
          subscriptionsUnreadCounterStorageProvider.clear()
          loadHistory(scope)
        }
      }
      // Search is closed before the filter is set, and the subscription check gets the chosen
      // filter and id with the flag set to true.
      withContext(Dispatchers.Main) {
        closeSearch()
        setFilter(filter)
        checkSearchSubscription(scope, searchSubscriptionId, filter, true)
      }
    }
  }

  // History and subscriptions are fetched in sequence inside one safeCall. Both lists are written
  // in a single state copy, so the UI never shows one list updated without the other.
  fun loadHistory(scope: CoroutineScope) {
    scope.launch {
      safeCall(
          { getSearchSuggestionHistoryUseCase.execute().map { toSearchHistoryItem(it) } to getSubscriptions() },
          { (history, subscriptions) ->
            mutableSearchState.value = mutableSearchState.value.copy(
                suggestions = history,
                subscriptions = subscriptions
            )
          },
      )
    }
  }

  // Only the history list in state is emptied; subscriptions stay as they are.
  override fun deleteAllStoredSearches() {
    scope.launch {
      safeExecute(
          { deleteAllSearchSuggestionHistoryUseCase.execute() },
          { },
          { mutableSearchState.value = mutableSearchState.value.copy(suggestions = emptyList()) },
      )
    }
  }

  // The helpers' state is cleared and the dialog listener removed, but the local flows and the
  // stored scope are left unchanged.
  override fun detachSearchDelegate() {
    resetCsat()
    clearFeedParams()
    clearAdState()
    clearSearchSubscription()
    resultHandler.unregister(resultKey(619))
  }

  // The open event is tracked before navigation, and the bundle carries the current filter and
  // feed.
  override fun openFilter(adType: Int, withCategoryView: Boolean) {
    filterAnalytics.trackFilterOpen(analyticsScreen, filterState.value, paginationState.value.feed)
    val router = multiModuleRouter
    val filter = mutableFilterState.value
    val feed = paginationState.value.feed
    router.openFilterScreen(FilterBundle(filter, adType, feed, withCategoryView))
  }

  override fun openSearch() {
    mutableSearchState.value = mutableSearchState.value.copy(isSearchActive = true)
  }

  // The item must be a SearchHistoryItem. Its id travels in the dialog extra and is read back by
  // the listener registered in onCreateSearchDelegate.
  override fun onDeleteSearchClick(item: ListItem) {
    multiModuleRouter.showAlertDialog(
        FeedSearchSuggestionHistoryIdExtra((item as SearchHistoryItem).id),
        DrawableResources.ic_warning,
        resultKey(619),
        StringResources.title_delete_this_search,
        null,
        StringResources.all_cancel,
        StringResources.all_delete,
        false,
        true
    )
  }

  // Only the active flag changes; the query text and lists stay for the next openSearch.
  override fun closeSearch() {
    mutableSearchState.value = mutableSearchState.value.copy(isSearchActive = false)
  }
}
