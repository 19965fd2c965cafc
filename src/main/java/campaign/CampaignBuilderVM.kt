/*
 * Holds everything needed to build a campaign: the selectable durations and price points with
 * their defaults, the user's business plan and upgrade options, the posting limit and wallet
 * balance, plus optional ad, category, notification, product and loyalty data.
 */
package campaign

import app.campaign.BusinessProfileDiscount
import loyalty2.LoyaltyLevelModel
import app.loyalty2.LoyaltyUpgradeVM
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.model.CampaignProductVm
import classifieds.yalla.features.payment.ppv.model.PostingLimitVm
import classifieds.yalla.model3.payment.ppv.CampaignNotification
import classifieds.yalla.wallet.domain.model.WalletPrice

/**
 * As a data class, every constructor property takes part in equals, hashCode and copy, including
 * the mutable walletPriceToPay. Changing it after the object sits in a hash-based collection
 * changes its hash. Callers may leave out adModel, categoryFormattedName,
 * haveToShowChangeCategoryBanner, campaignNotification, products, loyaltyCard, loyaltyUpgrade and
 * walletPriceToPay.
 */
data class CampaignBuilderVm(
    val durations: List<SeekbarStep>,
    val defaultDuration: SeekbarStep,
    val prices: List<CampaignPricing>,
    val defaultPrice: CampaignPricing,
    val discount: BusinessProfileDiscount?,
    val hasBusinessProfile: Boolean,
    val myBusinessPlan: BusinessPlanVM?, //business plan which user has
    val limit: PostingLimitVm?,
    val walletBalance: WalletPrice?,
    val adModel: AdModel? = null,
    val categoryFormattedName: String? = null,
    val haveToShowChangeCategoryBanner: Boolean = false,
    val businessPlans: List<BusinessPlanVM>,
    //if my business plan can be upgraded
    val canBeUpgraded: Boolean,
    val campaignNotification: CampaignNotification? = null,
    val products: List<CampaignProductVm>? = null,
    val loyaltyCard: LoyaltyLevelModel? = null,
    val loyaltyUpgrade: LoyaltyUpgradeVM? = null,
    var walletPriceToPay: WalletPrice? = null
)
