/*
 * Turns a FeedAds result into whatever adMapper.mapAds returns. It passes along an empty
 * FilterModel, the current favorites (fetched again on each call) and an empty SparseArray. The
 * call suspends while the favorites are read.
 */
package classifieds.yalla.features.home.custom_ad_feed.domain.use_case

import android.util.SparseArray
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.model3.ad.FeedAds

class MapFeedAdsIntoCustomFeedAdsUseCase(
    private val adMapper: AdMapper,
    private val favoritesOperations: FavoriteOperations
) {

    suspend operator fun invoke(ads: FeedAds) =
        adMapper.mapAds(
            FilterModel(),
            ads,
            favoritesOperations.getFavorites(),
            SparseArray()
        )
}
