/*
 * Loads an ad's full details and turns them into the rejected-ad page state. On the background
 * dispatcher it fetches a FullAd through GetAdDetailsUseCase, maps it with AdMapper.mapFullAd and
 * wraps the result in ComposeAdPageState.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case.full_ad

import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.ad.page.my.rejected.presentation.ComposeAdPageState
import classifieds.yalla.features.feed.AdModel
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetAdByIdUseCase @Inject constructor(
    private val adMapper: AdMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getAdDetailsUseCase: GetAdDetailsUseCase
) {
    suspend operator fun invoke(adModel: AdModel): ComposeAdPageState {
        // Both the fetch and the mapping run inside this block, so neither runs on the caller's
        // dispatcher.
        return withContext(coroutineDispatchers.background()) {
            val ad = getAdDetailsUseCase(adModel)
            val vadAd = adMapper.mapFullAd(ad)
            ComposeAdPageState(
                ad = vadAd
            )
        }
    }
}
