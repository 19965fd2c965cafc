/*
 * Minimum price as Int plus a discount that may be null.
 */
package ads2

data class AdPriceInfo(
    val minPrice: Int,
    val discount: Int?
)
