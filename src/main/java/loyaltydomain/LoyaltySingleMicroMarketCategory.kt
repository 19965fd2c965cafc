/*
 * One category's level, ad limit and cashback; endTime may be null.
 */
package loyaltydomain

data class LoyaltySingleMicroMarketCategory(
    val adLimit: Int,
    val cashback: Int,
    val categoryId: Long,
    val endTime: Long?,
    val level: Int
)
