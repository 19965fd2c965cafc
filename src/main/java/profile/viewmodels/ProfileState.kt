package profile.viewmodels

import classifieds.yalla.wallet.domain.model.WalletPrice
import profile.limit.ProfileCategoryLimitVM

/**
 * Either discount limit may be null.
 */
data class ProfileState(
    val discountUpTo: String,
    val packageName: String,
    val upgradable: Boolean,
    val isAdsStatisticFeatureAvailable: Boolean,
    val discountYearLimit: WalletPrice?,
    val discountActiveLimit: WalletPrice?,
    val expireAt: String,
    val limits: List<ProfileCategoryLimitVM>,
)
