/*
 * Loyalty progress in one category: current and next ad limit and cashback, spent versus needed
 * sums; maxOrganicLevel may be absent.
 */
package loyaltydomain

data class LoyaltyMicroMarketsCategory(
    val adLimit: Int,
    val categoryId: Long,
    val cashback: Int,
    val currency: Int,
    val endTime: Long,
    val level: Int,
    val nextAdLimit: Int,
    val nextCashback: Int,
    val needSpend: Long,
    val spent: Long,
    val progress: Int,
    val paidLevel: Int,
    val maxOrganicLevel: Int?
)
