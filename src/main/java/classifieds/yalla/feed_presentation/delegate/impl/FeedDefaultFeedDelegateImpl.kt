/*
 * Builds a paginated ad feed for a link or path segment and records feed metadata as observable
 * state. openLink stores the scope and analytics screen, then builds a paging flow. For each page,
 * that flow's loader resolves the link, requests ads, updates the state, maps the ads and any
 * banner into one mixed list, and switches to a related feed when the main feed has no next page.
 * Ad actions, banner navigation, scroll state and reload come from the injected delegates, and
 * pagination storage from an ItemsStoreImpl. openLink must run before items2 is collected, because
 * scope is lateinit and the flow starts empty.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import android.os.Bundle
import classifieds.yalla.ads.data.model.AdFeedBannerDTO
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.toPresentation
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.network.ApiEndpoints
import linkparsing.DeepLinkOperations2
import extensions.orZero
import feed.items.FeedInteractor
import feed.FeedReloadDelegate
import feed.FeedScrollStateDelegate
import feed.search.model.FeedAnalyticsMeta
import feed.search.model.FeedName
import app.filter.mapping.toFilterModel
import app.pagination2.ItemsStoreImpl
import app.pagination2.PaginatedItems
import usecase.GetItemsListUseCase
import payment.ProfilePaymentFeaturesOperationProvider as PaymentFeaturesOperationProvider
import kotlinx.coroutines.CoroutineScope
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

class FeedDefaultFeedDelegateImpl(
    private val adGetAdsUseCase: AdGetAdsUseCase,
    private val adMapper: AdMapper,
    private val urlManager: ApiEndpoints,
    private val paymentFeaturesOperationProvider: PaymentFeaturesOperationProvider,
    private val feedElementDeepLinkOperationsProvider: DeepLinkOperations2,
    private val filterMapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val adActionDelegate: AdActionsDelegate,
    private val feedBannerDelegate: FeedElementNavigator,
    private val feedScrollStateDelegate: FeedScrollStateDelegate,
    private val feedReloadDelegate: FeedReloadDelegate
) : FeedInteractor,
    AdActionsDelegate by adActionDelegate,
    FeedElementNavigator by feedBannerDelegate,
    FeedScrollStateDelegate by feedScrollStateDelegate,
    FeedReloadDelegate by feedReloadDelegate,
    PaginatedItems by ItemsStoreImpl() {

    /**
     * Stays empty until openLink calls initPagination, so collecting items2 earlier yields no
     * pages.
     */
    private var paginationFlow: Flow<PagingData<Any>> = emptyFlow()
    /**
     * Holds metadata from the most recently loaded page, which state exposes read-only.
     */
    private val mutableState = MutableStateFlow(FeedAnalyticsMeta())
    val state: StateFlow<FeedAnalyticsMeta> = mutableState
    private var analyticsScreen: String = ""
    /**
     * Reading this before openLink throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope

    override fun openLink(
        scope: CoroutineScope,
        analyticsScreen: String,
        path: suspend () -> FeedInteractor.FeedLinkAction
    ) {
        // Both fields are set before initPagination because the builder and the loader read them.
        this.scope = scope
        this.analyticsScreen = analyticsScreen
        // Each call replaces paginationFlow with a new flow, and items2 returns whichever flow is
        // current when it is read.
        initPagination(path)
    }

    private fun initPagination(path: suspend () -> FeedInteractor.FeedLinkAction) {
        // The page size of 40 matches the "per-page" value that buildParams sends with the first
        // request.
        paginationFlow = PaginationBuilder()
            .withScope(scope)
            .withPageSize(40)
            .withPaginationDelegate(this)
            .withGetItemsListUseCase(object : GetItemsListUseCase {
                override suspend fun execute(
                    query: String?,
                    extras: Bundle?
                ): Pair<PaginationLinks?, List<Any>> {
                    // path() runs again on every page load. Link2 uses its link as given with no
                    // extra parameters, while Segment builds the URL from the segment and adds its
                    // query map.
                    val (link, param) = when (val action = path()) {
                        is FeedInteractor.FeedLinkAction.Link2 -> action.link to emptyMap<String, String>()
                        is FeedInteractor.FeedLinkAction.Segment -> urlManager.buildUrl(action.segment) to action.queryMap
                    }
                    val filterModel = FilterModel()
                    // With a null query, params are per-page=40, the map from the empty
                    // FilterModel, with_feed_banner=true and the action's params, and baseUrl is
                    // link. With a later page's query, only with_feed_banner and the action's
                    // params are sent, and baseUrl becomes that query.
                    val (params, baseUrl) = buildParams(link, param, filterModel, query)
                    val response = adGetAdsUseCase.execute(baseUrl, params)
                    // Each page overwrites the metadata, and missing meta values become an empty
                    // string or 0, so page always reflects the last response.
                    mutableState.value = mutableState.value.copy(
                        feed = response.meta?.feed.orEmpty(),
                        feedId = response.meta?.feedId.orEmpty(),
                        adTotal = response.meta?.totalCount.orZero(),
                        page = response.meta?.currentPage.orZero()
                    )
                    // Runs once per loaded page, using the total and feed name just written to the
                    // state.
                    onCreateAdActions(
                        scope,
                        analyticsScreen,
                        FilterModel(),
                        state.value.adTotal,
                        state.value.feed,
                        "listing",
                        "feed"
                    )
                    val result = mutableListOf<Any>()
                    response.items.forEach { dto ->
                        val paymentFeatures = paymentFeaturesOperationProvider.getFeatures()
                        result.add(adMapper.toModel(dto, paymentFeatures))
                    }
                    // The banner goes after the page's ads, so it is the last item in the page.
                    response.feedBanner?.let { bannerDto ->
                        val banner = bannerDto.toPresentation(
                            response.meta?.feed.orEmpty(),
                            FilterModel(),
                            analyticsScreen,
                            AdFeedBannerDTO::class.java,
                            1,
                            filterParams = { action ->
                                action?.payload?.filter?.let {
                                    // Falls back to an empty FilterModel when the payload has no
                                    // filter or the mapped result is null.
                                    filterMapFilterUseCase.execute(it, false).toFilterModel() ?: FilterModel()
                                } ?: FilterModel()
                            },
                            deepLink = { action ->
                                val filterExtension = action?.payload ?: Payload()
                                feedElementDeepLinkOperationsProvider.getDeepLink(action?.payload?.url.orEmpty(), null, filterExtension, action?.appActionType.orEmpty())
                            }
                        )
                        result.add(banner)
                    }
                    // Once this feed has no next page, continue with the related feed if there is one.
                    return if (response.links.next == null && response.relatedFeedLinks != null) {
                        // The FeedName item follows this page's ads, so it comes before the first
                        // related-feed item.
                        result.add(FeedName(response.relatedFeedLinks?.name.orEmpty()))
                        PaginationLinks(next = response.relatedFeedLinks?.next) to result
                    } else {
                        // Otherwise the response's own links decide the next page.
                        response.links to result
                    }
                }
            })
            .build()
    }

    override val items2: Flow<PagingData<Any>> get() = paginationFlow

    override fun refresh() {
        // refresh only calls reset() and does not rebuild paginationFlow.
        reset()
    }

    // Page size and filter params go only with the first request; later pages use the next-page URL.
    private fun buildParams(link: String, param: Map<String, String>, model: FilterModel, query: String?): Pair<Map<String, String>, String> {
        val params = mutableMapOf<String, String>()

        val currentQuery = query
        if (currentQuery.isNullOrEmpty()) {
            // These keys are only sent when no next-page query is given, which means the first
            // request.
            params["per-page"] = "40"
            params.putAll(model.toQueryMap())
        }
        params["with_feed_banner"] = "true"
        // These are added last, so action parameters override per-page, filter keys or
        // with_feed_banner when the names collide.
        params.putAll(param)

        var baseUrl: String = link
        // A non-empty query replaces link entirely as the request URL.
        if (!query.isNullOrEmpty()) baseUrl = query

        return params to baseUrl
    }
}
