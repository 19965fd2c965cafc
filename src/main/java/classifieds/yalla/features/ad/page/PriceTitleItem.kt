/*
 * Holds price, old, USD and minimum price text plus a discount, with id fixed at 51 and the old
 * price hidden unless showOldPrice is set.
 */
package classifieds.yalla.features.ad.page

data class PriceTitleItem(
        val title: String?,
        val price: String,
        val oldPrice: String,
        val showOldPrice: Boolean = false,
        val usdPrice: String,
        val minPrice: String,
        val discount: Int
) : AppContextProvider {

    override fun id(): Long = 51L

}
