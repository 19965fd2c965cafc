/*
 * Holds the texts and prices shown in a campaign discount block, whose identity rests on the
 * balance text alone.
 */
package app.campaign

import classifieds.yalla.shared.hashValues
import classifieds.yalla.wallet.domain.model.WalletPrice
import common.model.Identifiable

data class CampaignDiscountVM(
    val noViewsWarning: CharSequence?,
    val balance: String,
    val footerFirstPrice: CharSequence?,
    val footerSecondPrice: CharSequence?,
    val footerPromotionTitle: CharSequence?,
    val footerNoMoreDiscount: CharSequence?,
    val haveToShowChangeCategoryBanner: Boolean,
    val isSelectedToPaid: Boolean,
    val categoryName: String?,
    val discount: CharSequence?,
    val discountedTitle: String,
    val discountedWalletPrice: WalletPrice?,
    val infoLinkVisible: Boolean
) : Identifiable {
    /**
     * Because hashCode uses only balance, two items with the same balance get the same id.
     */
    override fun id(): Long = hashCode().toLong()

    /**
     * Replaces the data class equality, so every field but balance is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as CampaignDiscountVM
        return balance == other.balance
    }

    override fun hashCode(): Int = hashValues(balance)
}
