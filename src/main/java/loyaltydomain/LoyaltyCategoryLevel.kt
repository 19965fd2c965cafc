/*
 * One loyalty level's prices, cashback, ad limit and replenish sum; currency is an integer code.
 */
package loyaltydomain

data class LoyaltyCategoryLevel(
    val adCashback: Int,
    val adLimit: Int,
    val default: Boolean,
    val level: Int,
    val oldPrice: Long,
    val personalCashback: Long,
    val personalPercent: Int,
    val price: Long,
    val replenishSum: Long,
    val currency: Int
)
