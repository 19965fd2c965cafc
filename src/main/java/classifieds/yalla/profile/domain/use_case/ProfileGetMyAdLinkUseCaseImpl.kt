/*
 * Builds the request URL for the user's own ads and passes it to the ad URL use case along with
 * the filter, search text and status ids. That use case decides the returned URL and query
 * parameters.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.ads.domain.use_case.AdCreateAdUseCase
import classifieds.yalla.shared.data.network.ApiEndpoints
import app.filter2.Filter

class ProfileGetMyAdLinkUseCaseImpl(
    private val adCreateUrlUseCase: AdCreateAdUseCase,
    private val urlManager: ApiEndpoints,
) : ProfileSearchUseCase {

    private companion object {
        private const val API_ENDPOINT_MY_ADS = "v3/ads/my/all"
    }

    override suspend fun execute(
        filter: Filter,
        query: String?,
        defaultStatusIds: List<String>?,
        statusIds: List<String>?,
    ): Pair<String, Map<String, String>> {
        // build() can return null, and orEmpty() passes an empty string on instead.
        val url = urlManager.newRequestBuilder().addEncodedPathSegment(API_ENDPOINT_MY_ADS).build().orEmpty()
        // Only the base URL is chosen here. The pair returned comes unchanged from the ad URL use
        // case.
        return adCreateUrlUseCase.execute(
            filter = filter,
            url = url,
            query = query,
            defaultStatusIds = defaultStatusIds,
            statusIds = statusIds,
        )
    }
}
