/*
 * Holds one category's loyalty level for display: its cashback and limit, the next level's terms
 * and progress, spending so far, and an optional empty state and button type.
 */
package loyalty2

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.loyalty.domain.model.LoyaltyButtonType
import classifieds.yalla.wallet.domain.model.WalletPrice
import common.model.Identifiable

data class LoyaltyLevelModel(
    val id: Long,
    val level: Int,
    val levelText: String,
    val categoryId: CategoryIdModel,
    val categoryName: String,
    val categoryImage: String? = null,
    val cashbackPercent: Int,
    val cashbackValue: String,
    val limitValue: String,
    val nextLevel: String?,
    val nextDiscount: String?,
    val nextLimit: String?,
    val nextLevelPercent: Float,
    val spent: WalletPrice,
    val leftToSpend: WalletPrice?,
    val isLevelPaid: Boolean,
    val upgradeEndDate: String?,
    val isMaxLevel: Boolean,
    val organicLevelHasRestriction: Boolean,
    val emptyLoyalty: LoyaltyEmptyModel? = null,
    val btnType: LoyaltyButtonType? = null
) : Identifiable {
    /**
     * Exposes the id field through Identifiable, so lists can match items by it.
     */
    override fun id(): Long = id
}
