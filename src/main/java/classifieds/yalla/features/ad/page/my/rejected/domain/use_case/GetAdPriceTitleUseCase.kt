/*
 * Maps an ad's title and prices into an AdPriceTitle. The national formatted prices fill price and
 * oldPrice, while formattedPrice goes to usdPrice.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdPriceTitle
import classifieds.yalla.features.feed.AdModel
import javax.inject.Inject

class GetAdPriceTitleUseCase @Inject constructor() {
  suspend operator fun invoke(ad: AdModel) = AdPriceTitle(
    title = ad.title,
    price = ad.nationalFormattedPrice,
    oldPrice = ad.nationalOldFormattedPrice,
    showOldPrice = ad.showNationalOldPrice,
    usdPrice = ad.formattedPrice
  )
}
