/*
 * Calls the resumes API on the io dispatcher: it checks whether an ad has any resumes, builds the
 * first-page URL and sends a chosen CV to an ad. Each network call is wrapped in withContext, so
 * callers can invoke these suspend functions from any coroutine context.
 */
package classifieds.yalla.features.cv.selection.data

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.network.ApiEndpoints
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import app.ads.AdByIdLoader

class CVSelectionOperations(
    private val apiManager: APIManager,
    private val urlManager: ApiEndpoints,
    private val coroutineDispatchers: CoroutineDispatchers,
) : AdByIdLoader {

    /**
     * Requests a first page with one item, so the result is true when at least one resume exists
     * for the ad and false when the page is empty.
     */
    override suspend fun loadById(adId: Long): Boolean = withContext(coroutineDispatchers.io) {
        getFirstPageForAd(adId = adId, perPage = 1).items.isNotEmpty()
    }

    private suspend fun getFirstPageForAd(adId: Long, perPage: Int): FeedAds = withContext(coroutineDispatchers.io) {
        apiManager.getUserCVSForAd(buildFirstPageUrl(adId, perPage))
    }

    // URL of the first page of resumes sent to the given ad
    fun buildFirstPageUrl(adId: Long, perPage: Int): String {
        // The path becomes v4/resumes/fetch/{adId} with a per-page query, and fail() runs if the
        // builder returns null instead of a URL.
        return urlManager.newRequestBuilder()
            .addPathSegment("v4")
            .addPathSegment("resumes")
            .addPathSegment("fetch")
            .addPathSegment("$adId")
            .addIntQueryParameter("per-page", perPage)
            .build() ?: fail()
    }

    /**
     * Nothing is returned, so any error from apiManager reaches the caller.
     */
    suspend fun sendCVToAd(adId: Long, cvId: Long) {
        withContext(coroutineDispatchers.io) {
            apiManager.sendCVToAd(adId, cvId)
        }
    }
}
