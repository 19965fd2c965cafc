/*
 * Declares the suspending lookup that turns a feed ad into its full details.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.model3.ad.FullAd

interface AdPageRepository {
    suspend fun getAdDetails(ad: AdModel): FullAd
}
