/*
 * Turns a BannerSection into a PromoFeedResult for the feed, or returns null when the section has
 * no type. The deep link is built from the action's url, payload and app action type. A missing
 * action falls back to an empty Payload and "". The ad and tuples flows come from the stored promo
 * feed holder for the section's feedId when one exists. Otherwise they start as new flows holding
 * an empty ad and the pair (feedId, true).
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.promo_feed

import banners.BannerSection
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.deeplink.data.model.Payload
import kotlinx.coroutines.flow.MutableStateFlow
import promofeeds.PromoFeedResult
import tuples.tupleOf

class GetPromoFeedsUseCase(
    private val deepLinkOperations: DeepLinkOperations,
    private val containsPromoFeedHolderUseCase: ContainsPromoFeedHolderUseCase,
    private val getPromoFeedHolderUseCase: GetPromoFeedHolderUseCase,
    private val adMapper: AdMapper
) {

    suspend operator fun invoke(
        bannerSection: BannerSection,
    ): PromoFeedResult? {
        // The link is created before the type check, so createDeepLink still runs for sections
        // that end up returning null.
        val link = deepLinkOperations.createDeepLink(
            bannerSection.action?.url,
            null,
            bannerSection.action?.payload ?: Payload(),
            bannerSection.action?.appActionType ?: ""
        )
        val type = bannerSection.type ?: return null

        return PromoFeedResult(
            feedId = bannerSection.feedId,
            type = type,
            scale = bannerSection.scale,
            appActionType = bannerSection.action?.appActionType,
            action = bannerSection.action?.action,
            webUrl = bannerSection.action?.url,
            deepLink = link,
            ad = if (!containsPromoFeedHolderUseCase(bannerSection.feedId)) {
                MutableStateFlow(adMapper.emptyAd())
            } else getPromoFeedHolderUseCase(bannerSection.feedId).promoFeedHolder.ad,
            tuples = if (!containsPromoFeedHolderUseCase(bannerSection.feedId)) {
                MutableStateFlow(tupleOf(bannerSection.feedId, true))
            } else getPromoFeedHolderUseCase(bannerSection.feedId).promoFeedHolder.isComplexSorting
        )
    }

}
