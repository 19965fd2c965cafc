/*
 * Forwards each ad, favorite and cart operation to AdApiService and returns the response as it
 * comes. Most calls run inside runCatchingCancellable and then unwrap the result with getOrThrow,
 * so a failure reaches the caller as the same exception. getCartAds instead falls back to an empty
 * AdIdsDTO when its request fails. getAdsByFilter runs two requests at once on the IO dispatcher
 * and merges the user status into the mapped Ad.
 */
package classifieds.yalla.ads.data.repository

import ads2.Ad
import classifieds.yalla.ads.data.api.AdApiService
import classifieds.yalla.ads.data.model.AdDTO
import classifieds.yalla.ads.data.model.AdDetailsDTO
import classifieds.yalla.ads.data.model.AdFeedAdsDTO
import classifieds.yalla.ads.data.model.AdIdsDTO
import classifieds.yalla.ads.data.model.AdIdsListDTO
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.ads.mapping.toAd
import app.ads.mapping.toUserStatus
import java.util.concurrent.CancellationException

/**
 * Each call wraps the API call in runCatchingCancellable and then rethrows with getOrThrow, so
 * errors reach callers; favoritesAdsIds and the two-request getAdDetails differ.
 */
class AdRepositoryImpl(private val apiService: AdApiService) : AdRepository {

    override suspend fun activateAd(id: Long) {
        runCatchingCancellable {
            apiService.activateAd(id)
        }.getOrThrow()
    }

    override suspend fun activateAllAds(request: AdDetailsDTO) {
        runCatchingCancellable {
            apiService.activateAllAds(request)
        }.getOrThrow()
    }

    override suspend fun addFavorites(adIdsList: List<*>) {
        runCatchingCancellable {
            @Suppress("UNCHECKED_CAST")
            val request = AdIdsListDTO(adIdsList as List<Long>)
            apiService.deactivateAds(request)
        }.getOrThrow()
    }

    override suspend fun addToCart(id: Long) {
        runCatchingCancellable {
            apiService.addToCart(id)
        }.getOrThrow()
    }

    override suspend fun cleanFavorites() {
        runCatchingCancellable {
            // getOrThrow below passes a failed request on to the caller as an error.
            apiService.cleanFavorites()
        }.getOrThrow()
    }

    override suspend fun createFavorite(id: Long) {
        runCatchingCancellable {
            apiService.createFavorite(id)
        }.getOrThrow()
    }

    override suspend fun deactivateAd(id: Long) {
        runCatchingCancellable {
            apiService.deactivateAd(id)
        }.getOrThrow()
    }

    override suspend fun deactivateAllAds(request: AdDetailsDTO) {
        runCatchingCancellable {
            apiService.deactivateAllAds(request)
        }.getOrThrow()
    }

    override suspend fun deleteAd(id: Long) {
        runCatchingCancellable {
            apiService.deleteAd(id)
        }.getOrThrow()
    }

    override suspend fun deleteAllAds(request: AdDetailsDTO) {
        runCatchingCancellable {
            apiService.deleteAllAds(request)
        }.getOrThrow()
    }

    override suspend fun deleteFavorite(id: Long) {
        runCatchingCancellable {
            apiService.deleteFavorite(id)
        }.getOrThrow()
    }

    override suspend fun deleteFavorites(adIdsList: List<*>) {
        runCatchingCancellable {
            @Suppress("UNCHECKED_CAST")
            val request = AdIdsListDTO(adIdsList as List<Long>)
            apiService.deleteAds(request)
        }.getOrThrow()
    }

    override suspend fun removeFromCart(id: Long) {
        runCatchingCancellable {
            apiService.removeFromCart(id)
        }.getOrThrow()
    }

    override suspend fun getAdDetails(id: Long, update: Boolean): AdDTO = runCatchingCancellable {
        // The update flag chooses the query value: true sends "yes" and false sends null.
        val params = if (update) "yes" else null
        apiService.getAdDetails(id, params)
    }.getOrThrow()

    override suspend fun getAds(id: String, filters: Map<String, String>): AdFeedAdsDTO = runCatchingCancellable {
        apiService.getAds(id, filters)
    }.getOrThrow()

    /**
     * Nothing wraps this block, so a failure in either request propagates. The failed child also
     * cancels the other child in the withContext scope.
     */
    override suspend fun getAdsByFilter(ad: Ad): Ad = withContext(Dispatchers.IO) {
        // Both async blocks start before either await, so the details and user-status requests run
        // at the same time.
        val adVesselDeferred = async { apiService.getAdDetails(ad.id, "false").toAd() }
        val userStatusDtoDeferred = async { apiService.getUserStatus(listOf(ad.userId)) }
        val adVessel = adVesselDeferred.await()
        // Only the first status of the returned list is used, and an empty list leaves userStatus
        // null.
        val userStatusDto = userStatusDtoDeferred.await().firstOrNull()
        // copy keeps every mapped field and replaces only userStatus.
        adVessel.copy(userStatus = userStatusDto?.toUserStatus())
    }

    override suspend fun getCartAds(): AdIdsDTO = runCatchingCancellable {
        // Any failure other than cancellation yields an AdIdsDTO with an empty list, so callers
        // can't tell a failed request from an empty result.
        apiService.favoriteIds()
    }.getOrDefault(AdIdsDTO(emptyList()))

    override suspend fun getFavorites(): List<Long> = runCatchingCancellable {
        apiService.getCartAdIds()
    }.getOrThrow()

    override suspend fun getRecommendations(id: Long): AdRecommendationsDTO = runCatchingCancellable {
        apiService.getRecommendations(id)
    }.getOrThrow()

    override suspend fun searchAds(query: String): List<AdFeedAdsDTO> = runCatchingCancellable {
        apiService.cartFeeds(query)
    }.getOrThrow()
}

// Like runCatching, but lets coroutine cancellation propagate.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        // block runs inline, so a suspend call inside it still suspends the calling coroutine.
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrowing keeps a cancelled coroutine from being reported to getOrThrow or getOrDefault
        // callers as an ordinary failure.
        throw e
    } catch (e: Throwable) {
        // Throwable is caught, so Errors as well as Exceptions become failures, which getOrThrow
        // later rethrows unchanged.
        Result.failure(e)
    }
