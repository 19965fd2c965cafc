/*
 * Fetches the FullAd for an ad on the background dispatcher by delegating to
 * GetAdDetailsWithUserStatusUseCase.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case.full_ad

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.model3.ad.FullAd
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetAdDetailsUseCase @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getAdDetailsWithUserStatusUseCase: GetAdDetailsWithUserStatusUseCase
) {
    suspend operator fun invoke(ad: AdModel): FullAd {
        // When GetAdByIdUseCase calls this, it is already on the same dispatcher, and withContext
        // then skips redispatching. Direct callers still get the switch.
        return withContext(coroutineDispatchers.background()) { getAdDetailsWithUserStatusUseCase(ad) }
    }
}
