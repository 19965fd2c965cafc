/*
 * Carries an ad's title with price, old price and USD price strings, plus a showOldPrice flag that
 * defaults to false.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdPriceTitleModel(
    val title: String,
    val price: String,
    val oldPrice: String,
    val showOldPrice: Boolean = false,
    val usdPrice: String
) : AdItem
