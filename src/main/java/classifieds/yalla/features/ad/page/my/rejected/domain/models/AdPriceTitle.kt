/*
 * Groups a title with price strings that may be null; showOldPrice is false unless passed.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

data class AdPriceTitle(
    val title: String,
    val price: String?,
    val oldPrice: String?,
    val showOldPrice: Boolean = false,
    val usdPrice: String?,
)
