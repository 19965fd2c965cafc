/*
 * Turns a filter and status id lists into a query and params through the search use case, fetches
 * ads with them, and returns two totals from the response.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import extensions.orZero
import app.filter2.Filter

class ProfileGetTotalCountAdsUseCaseImpl(
    private val profileGetMyAdLinkUseCase: ProfileSearchUseCase,
    private val adGetMyAdsUseCase: AdGetAdsUseCase,
) : ProfileTotalCountUseCase {

    override suspend fun execute(ids: List<String>, statusIds: List<String>?, filter: Filter): Pair<Int, Long> {
        // ids become defaultStatusIds, and statusIds may be null.
        val (query, params) = profileGetMyAdLinkUseCase.execute(filter = filter, defaultStatusIds = ids, statusIds = statusIds)
        val response = adGetMyAdsUseCase.execute(query, params)
        // The first number is meta.totalCount and the second is payload.ppvPriceSum. A null meta
        // or payload makes its chain null before orZero is applied.
        return response.meta?.totalCount.orZero() to response.payload?.ppvPriceSum.orZero()
    }
}
