/*
 * Loads one page of promo feed ads from the DeepLink stored in the bundle under
 * deeplink_promo_feed, then maps each ad to an AdModel with the current payment features. The link
 * type decides how the request is built. A search link goes through buildSearchQuery, a custom
 * feed uses its URL directly, and a seller profile link lists that seller's active ads. Any other
 * type, or a missing bundle or link, returns no links and an empty list.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case

import android.os.Bundle
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.splash.link.deeplink.CustomFeedLink
import classifieds.yalla.features.splash.link.deeplink.SearchAdDeepLink
import classifieds.yalla.features.splash.link.deeplink.SellerProfileDeepLink
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements.domain.use_case.FeedElementUseCase
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.network.ApiEndpoints
import app.pagination.PaginationBundle

class FeedElementPaginationGetPromoFeedsUseCaseImpl(
    private val getAdsUseCase: AdGetAdsUseCase,
    private val adsOperations: AdsOperations,
    private val adMapper: AdMapper,
    private val paymentFeaturesOperation: PaymentFeaturesOperationV2,
    private val urlManager: ApiEndpoints
) : FeedElementUseCase {

    override suspend fun execute(startUrl: String?, bundle: Bundle?): Pair<PaginationLinks?, List<AdModel>> {
        val adFeed = when (val deepLink = bundle?.getParcelable<DeepLink>("deeplink_promo_feed")) {
            is SearchAdDeepLink -> {
                // The link's filter serves as both suggestion data and filter, and startUrl goes
                // into the pagination bundle; vipCount 10 is passed on unchanged.
                val (query, requestUrl) = adsOperations.buildSearchQuery(
                    suggestionData = deepLink.filter,
                    filter = deepLink.filter,
                    bundle = PaginationBundle(nextPageUrl = startUrl),
                    vipCount = 10
                )
                getAdsUseCase.execute(requestUrl, query)
            }
            is CustomFeedLink -> getAdsUseCase.execute(startUrl?.takeIf { it.isNotEmpty() } ?: deepLink.url, emptyMap())
            is SellerProfileDeepLink -> {
                val filterModel = FilterModel()
                // The seller's id from the link is put into the "v3/ads/active/" path.
                val userId = deepLink.userId
                val (query, requestUrl) = adsOperations.buildListQuery(
                    filter = filterModel,
                    bundle = PaginationBundle(nextPageUrl = startUrl),
                    startUrl = urlManager.concatWithBaseUrl("v3/ads/active/$userId")
                )
                getAdsUseCase.execute(requestUrl, query)
            }
            else -> return null to emptyList()
        }
        // Ads keep their order, and getFeatures is called again for each ad.
        val adModels = mutableListOf<AdModel>()
        adFeed.items.forEach {
            adModels.add(adMapper.toModel(it, paymentFeaturesOperation.getFeatures()))
        }
        return adFeed.links to adModels
    }
}
