/*
 * Copies an ad's counters into AdStatistics with no transformation; the ad's shows field becomes
 * impressions, and views and favorites keep their values.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdStatistics
import classifieds.yalla.features.feed.AdModel
import javax.inject.Inject

class GetAdStatisticsUseCase @Inject constructor() {
    suspend operator fun invoke(ad: AdModel): AdStatistics = AdStatistics(
        views = ad.views,
        impressions = ad.shows,
        favorites = ad.favoriteCount
    )
}
