/*
 * Builds the ad page state along one of three paths, chosen by whether the ad is the user's own
 * and whether only cart limits need reloading. Independent loads run as async children of one
 * coroutineScope, so a failure in any of them cancels the rest and is rethrown.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.feed.AdModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun AdOperations.loadAdPageState(
        adModel: AdModel,
        myAd: Boolean,
        reloadOnlyCartLimits: Boolean
): AdPageState = coroutineScope {
    // For the user's own ad, the full ad is fetched and mapped first because the banner check
    // needs the mapped model; the cart block stays empty.
    if (myAd) {
        val fullAd = async { fetchFullAd(adModel) }
        val adModelFromFullAd = adMapper.mapAdToAdModelForMyAdPage(fullAd.await())
        val showViewsBanner = async { showAdViewsBannerForAd(adModelFromFullAd) }
        AdPageState(
                ad = adMapper.mapAdToAdModelForMyAdPage(fullAd.await()).copy(trackingInfos = adModel.trackingInfos),
                showAdViewsBanner = showViewsBanner.await(),
                adToCartBlock = AdToCartBlock()
        )
    } else if (reloadOnlyCartLimits) {
        // Keeps the incoming model unchanged and reloads only the cart block and the banner flag,
        // in parallel.
        val block = async { loadAdCartBlock(adModel) }
        val showViewsBanner = async { showAdViewsBannerForAdModel(adModel) }
        AdPageState(
                ad = adModel,
                showAdViewsBanner = showViewsBanner.await(),
                adToCartBlock = block.await()
        )
    } else {
        val ad = async { loadAdResult(adModel) }
        val extendedContacts = async { fetchExtendedContacts(adModel) }
        // Waits for both the ad result and the contacts, and carries the tracking infos over from
        // the incoming model.
        val adFullModel = adMapper.mapToUiModelBuilder(ad.await())
                .setExtendedContacts(extendedContacts.await())
                .setTrackingInfos(adModel.trackingInfos)
                .updateNoCompetitorsAds()
                .build()
        val block = async { loadAdModelCartBlock(adFullModel) }
        val showViewsBanner = async { showAdViewsBannerForBuiltAd(adFullModel) }
        AdPageState(
                ad = adFullModel,
                showAdViewsBanner = showViewsBanner.await(),
                adToCartBlock = block.await()
        )
    }
}
