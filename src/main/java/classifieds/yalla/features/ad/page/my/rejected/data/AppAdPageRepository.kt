/*
 * Builds the full ad for the ad page by merging two API calls made on the IO dispatcher: the ad's
 * details and its poster's user status. Both requests start before either is awaited, so their
 * network time overlaps, and the status is then copied into the details.
 */
package classifieds.yalla.features.ad.page.my.rejected.data

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.ad.page.my.rejected.domain.AdPageRepository
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.model3.ad.FullAd
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AppAdPageRepository @Inject constructor(
    val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers
) : AdPageRepository {

    override suspend fun getAdDetails(ad: AdModel): FullAd {
        return withContext(coroutineDispatchers.io) {
            val adDetails = async {
                apiManager.getAdDetails(ad.id, ad.isMyAd)
            }
            val userStatusDeferred = async {
                apiManager.getUserStatus(listOf(ad.userId))
            }

            val fullAd = adDetails.await()
            // The status call takes a list of user ids, so only the first result is used. An empty
            // result leaves userStatus null instead of failing.
            val status = userStatusDeferred.await().firstOrNull()
            fullAd.copy(userStatus = status)
        }
    }
}
