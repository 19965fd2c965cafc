/*
 * Title and price values for an ad as one AdItem, with national prices and national currency left
 * nullable.
 */
package ad.model

import ads2.AdItem
import ads2.AdPrice

data class AdPriceTitle(
    val title: String,
    val priceType: Int,
    val isNegotiable: Boolean,
    val price: Long,
    val oldPrice: Long,
    val currency: String,
    val showOldPrice: Boolean,
    val nationalPrice: AdPrice?,
    val nationalOldPrice: AdPrice?,
    val nationalCurrency: String?,
    val usdPrice: String,
) : AdItem
