/*
 * Pairs an icon value with its message text, as listed in LoyaltyEmptyModel.
 */
package loyalty2

data class LoyaltyIconMessageModel(
    val icon: Int,
    val message: String
)
