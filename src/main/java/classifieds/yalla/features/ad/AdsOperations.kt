/*
 * Builds the query maps and URLs for the ad list endpoints, and loads one page of ads at a time.
 * Each loader merges the API page with favorite ids and the payment feature map through AdMapper,
 * running on the io dispatcher. The three build methods pick the parameters from the filter and
 * the pagination bundle: the first page carries filter parameters, and later pages mostly follow
 * the bundle's next URL. The "my" loaders run only when userStorage.loadTop() is true. relatedAds
 * chooses between the seller's active ads and similar ads.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.network.ApiEndpoints
import dispatchers.CoroutineDispatchers
import app.pagination.PaginationBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class AdsOperations(
    private val apiManager: APIManagerType,
    private val urlManager: ApiEndpoints,
    private val adMapper: AdMapper,
    private val favoriteOperations: FavoriteOperations,
    private val userStorage: UserStorage,
    private val paymentFeaturesOperation: PaymentFeaturesOperationV2,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Returns the query map and the URL to request. Filter parameters, with a page size of 40, are
     * sent only on a first page with a non-empty filter, because a next URL is expected to already
     * hold the paging state.
     */
    fun buildListQuery(
        filter: FilterModel,
        bundle: PaginationBundle?,
        nextUrl: String? = bundle?.resolveNextPageUrl(),
        startUrl: String
    ): Pair<MutableMap<String, String>, String> {
        // Example: an empty filter with no next URL gives a map holding only with_feed_banner, and
        // startUrl as the URL.
        val request = if (!filter.isEmpty() && nextUrl.isNullOrEmpty()) {
            filter.toQueryMap().apply {
                if (nextUrl.isNullOrEmpty()) {
                    put("per-page", "40")
                }
            }
        } else {
            mutableMapOf<String, String>()
        }
        // Added on every call, including pages that follow nextUrl.
        request.put("with_feed_banner", "true")
        // A null or empty nextUrl falls back to startUrl.
        return request to (nextUrl?.takeIf { it.isNotEmpty() } ?: startUrl)
    }

    /**
     * Same first-page rule as buildListQuery, but the page size comes from vipCount and vip_count
     * is fixed at 4.
     */
    fun buildSearchQuery(
        suggestionData: FilterModel?,
        filter: FilterModel,
        bundle: PaginationBundle?,
        vipCount: Int
    ): Pair<MutableMap<String, String>, String> {
        var nextUrl: String? = bundle?.resolveNextPageUrl()
        val request = if (!filter.isEmpty() && nextUrl.isNullOrEmpty()) {
            filter.toQueryMap().apply {
                if (nextUrl.isNullOrEmpty()) {
                    put("per-page", vipCount.toString())
                    put("vip_count", "4")
                }
            }
        } else {
            mutableMapOf<String, String>()
        }
        // The suggestion id is sent only when the current filter equals the suggestion's filter
        // and that suggestion has an id.
        if (suggestionData == filter && suggestionData.suggestionId != null) {
            request += "suggestion_id" to (suggestionData.suggestionId ?: "")
        }
        request += "with_feed_banner" to "true"
        // keep search urls from paging, otherwise fall back to the default search endpoint
        if (nextUrl == null || !nextUrl.contains("v3/ads")) {
            nextUrl = nextUrl?.takeIf { it.contains("search") }
                ?: urlManager.concatWithBaseUrl("v3/ads/search")
        }

        // Not null here: the branch above assigns a non-null URL whenever nextUrl was null.
        return request to nextUrl!!
    }

    /**
     * Unlike the list query, filter parameters are added on any first page, even with an empty
     * filter. Page size is 20 with 2 VIP slots, and with-offset is added only when includeId is
     * set.
     */
    fun buildRelatedQuery(
        useMinPrice: Boolean,
        includeId: Boolean,
        filter: FilterModel,
        itemId: Long,
        bundle: PaginationBundle?
    ): Pair<MutableMap<String, String>, String> {
        val nextUrl: String? = bundle?.resolveNextPageUrl()
        val queryParams = if (nextUrl.isNullOrEmpty()) {
            filter.toQueryMap().apply {
                put("per-page", "20")
                put("vip_count", "2")
                if (includeId)
                    put("with-offset", "true")
            }
        } else {
            mutableMapOf<String, String>()
        }
        // The price floor goes on every page, not only the first.
        if (useMinPrice) {
            queryParams += "price[from]" to "1"
        }
        // Example: itemId 42 with no next URL gives base + "v3/ads/related-items/42".
        val newUrl =
            nextUrl?.takeIf { it.isNotEmpty() } ?: urlManager.concatWithBaseUrl("v3/ads/related-items/$itemId")
        return queryParams to newUrl
    }

    /**
     * Each of the three flows emits once, so combine yields one mapped page after all three have
     * emitted. Only the seller-profile path passes favorites to the mapper; otherwise favorites
     * are fetched but left out of the mapping.
     */
    suspend fun activeAds(
        userId: Long,
        isSellerProfile: Boolean,
        useMinPrice: Boolean,
        bundle: PaginationBundle?,
        filter: FilterModel,
    ): Flow<PaginationBundle> {
        val url = urlManager.concatWithBaseUrl("v3/ads/active/$userId")
        val request = buildListQuery(filter, bundle, startUrl = url)
        if (useMinPrice) {
            // Written into the map returned by buildListQuery after it is built, so the price
            // floor also rides on follow-up pages.
            request.first["price[from]"] = "1"
        }
        return combine(
            flow {
                emit(apiManager.activeAds(request.second, request.first))
            },
            flow {
                emit(favoriteOperations.favoriteIds())
            },
            flow {
                emit(paymentFeaturesOperation.getFeatures())
            }
        ) { adsBundle, favorites, typeMap ->
            if (isSellerProfile) {
                adMapper.mapAdsAndFavoritesToPaginationData(
                    adsBundle,
                    favorites,
                    typeMap
                )
            } else {
                adMapper.mapAdsToPaginationData(adsBundle, typeMap)
            }
        }.flowOn(coroutineDispatchers.io())
    }

    /**
     * When loadTop() is false, this returns a single empty bundle and makes no network call.
     */
    suspend fun myActiveAds(filter: FilterModel, bundle: PaginationBundle?): Flow<PaginationBundle> {
        return if (userStorage.loadTop()) {
            // If the builder returns null, fail is called with a message in place of a URL.
            val url = urlManager.newRequestBuilder()
                .addEncodedPathSegment("v3/ads/my/active")
                // to get freedom group id from ads
                .addQueryParameter("expand", "freedom_group_id")
                .build() ?: fail("URL was not built due to technical issues.")
            val request = buildListQuery(filter, bundle, startUrl = url)
            combine(
                flow {
                    emit(apiManager.myActiveAds(request.second, request.first))
                },
                flow {
                    emit(paymentFeaturesOperation.getFeatures())
                }
            ) { adsBundle, typeMap ->
                adMapper.mapAdsToPaginationData(adsBundle, typeMap)
            }.flowOn(coroutineDispatchers.io())
        } else {
            flowOf(PaginationBundle())
        }
    }

    /**
     * adType 1 or 2 selects the sold path and sends the same number as freedom_group_id. Any other
     * value selects the all path with no group parameter. Example: adType 2 gives
     * "v3/ads/my/sold?expand=freedom_group_id&freedom_group_id=2"; adType 0 gives
     * "v3/ads/my/all?expand=freedom_group_id".
     */
    suspend fun myFreedomAds(bundle: PaginationBundle?, adType: Int): Flow<PaginationBundle> {
        return if (userStorage.loadTop()) {
            val pathSegment = when (adType) {
                1, 2 -> "v3/ads/my/sold"
                else -> "v3/ads/my/all"
            }
            val freedomGroupId = when(adType) {
                1, 2 -> adType
                else -> -1
            }
            val httpBuilder = urlManager.newRequestBuilder()
                .addEncodedPathSegment(pathSegment)
                // to get freedom group id from ads
                .addQueryParameter("expand", "freedom_group_id")
            // -1 marks "no group", so the parameter is left off.
            if (freedomGroupId != -1) {
                httpBuilder.addIntQueryParameter("freedom_group_id", freedomGroupId)
            }
            val url = httpBuilder.build() ?: fail("URL was not built due to technical issues.")
            // A fresh FilterModel is passed, so no caller filter reaches this query.
            val request = buildListQuery(FilterModel(), bundle, startUrl = url)
            combine(
                flow {
                    // The same API call serves both the sold and all paths; the URL built above
                    // decides which list is returned.
                    val result = apiManager.myActiveAds(request.second, request.first)
                    emit(result)
                },
                flow { emit(paymentFeaturesOperation.getFeatures()) }
            ) { adsBundle, typeMap -> adMapper.mapAdsToPaginationData(adsBundle, typeMap) }
                .flowOn(coroutineDispatchers.io())
        } else {
            flowOf(PaginationBundle())
        }
    }

    /**
     * Same shape as myActiveAds, with the sold path and the mySoldAds API call.
     */
    suspend fun mySoldAds(filter: FilterModel, bundle: PaginationBundle?): Flow<PaginationBundle> {
        return if (userStorage.loadTop()) {

            val url = urlManager.newRequestBuilder()
                .addEncodedPathSegment("v3/ads/my/sold")
                // to get freedom group id from ads
                .addQueryParameter("expand", "freedom_group_id")
                .build() ?: fail("URL was not built due to technical issues.")

            val request = buildListQuery(filter, bundle, startUrl = url)
            combine(
                flow {
                    emit(apiManager.mySoldAds(request.second, request.first))
                },
                flow {
                    emit(paymentFeaturesOperation.getFeatures())
                }
            ) { adsBundle, typeMap ->
                adMapper.mapAdsToPaginationData(adsBundle, typeMap)
            }.flowOn(coroutineDispatchers.io())
        } else {
            flowOf(PaginationBundle())
        }
    }

    /**
     * A true noCompetitorsAds shows the seller's other active ads with an empty filter, outside
     * seller-profile mode. A false or null value uses similar ads. The inferred return type is
     * Flow<PaginationBundle> in both branches.
     */
    suspend fun relatedAds(
        useMinPrice: Boolean,
        includeId: Boolean,
        itemData: AdModel,
        filter: FilterModel,
        bundle: PaginationBundle?
    ) = if (itemData.noCompetitorsAds == true) {
        activeAds(itemData.userId, false, useMinPrice, bundle, FilterModel())
    } else {
        similarAds(useMinPrice, includeId, itemData.id, filter, bundle)
    }

    /**
     * Not suspending: it only builds a cold flow, and the request runs when the flow is collected.
     * The mapper also receives the filter, along with the page, the favorite ids and the feature
     * map.
     */
    private fun similarAds(
        useMinPrice: Boolean,
        includeId: Boolean,
        itemId: Long,
        filter: FilterModel,
        bundle: PaginationBundle?,
    ): Flow<PaginationBundle> {
        val (queryParams, newUrl) = buildRelatedQuery(useMinPrice, includeId, filter, itemId, bundle)
        return combine(
            flow {
                val result = apiManager.similarAds(newUrl, queryParams)
                emit(result)
            },
            flow {
                emit(favoriteOperations.favoriteIds())
            },
            flow {
                emit(paymentFeaturesOperation.getFeatures())
            }
        ) { adsBundle, favoriteIds, contentList ->
            return@combine adMapper.mapFilteredAds(
                filter,
                adsBundle,
                favoriteIds,
                contentList
            )
        }.flowOn(coroutineDispatchers.io())
    }

    /**
     * Public sold list for a profile; unlike activeAds, favorites are always mapped into the
     * result.
     */
    suspend fun soldAds(filter: FilterModel, profileId: Long, bundle: PaginationBundle?): Flow<PaginationBundle> {
        val url = urlManager.concatWithBaseUrl("v3/ads/sold/$profileId")
        val request = buildListQuery(filter, bundle, startUrl = url)
        return combine(
            flow {
                emit(apiManager.soldAds(request.second, request.first))
            },
            flow {
                emit(favoriteOperations.favoriteIds())
            },
            flow {
                emit(paymentFeaturesOperation.getFeatures())
            }
        ) { adsBundle, favorites, typeMap ->
            adMapper.mapAdsAndFavoritesToPaginationData(
                adsBundle,
                favorites,
                typeMap
            )
        }.flowOn(coroutineDispatchers.io())
    }
}
