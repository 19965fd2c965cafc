/*
 * Groups reward status entries shown together as one block.
 */
package loyalty2

data class LoyaltyRewardIconsModel(
    val rewards: List<LoyaltyRewardStatusModel>,
    val showTitleForBlock: Boolean = true
) {
    companion object {
        /**
         * Has no rewards, and the title flag keeps its default of true.
         */
        fun getEmpty() = LoyaltyRewardIconsModel(emptyList())
    }
}
