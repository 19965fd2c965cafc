package mapper

import ads2.AdPriceInfo
import classifieds.yalla.model3.PriceInfo

object PriceInfoMapper {

    /** A missing minimum price becomes 0; the discount passes through unchanged. */
    fun toPriceInfoModel(priceInfo: PriceInfo): AdPriceInfo = AdPriceInfo(
        minPrice = priceInfo.minPrice ?: 0,
        discount = priceInfo.discount
    )
}
