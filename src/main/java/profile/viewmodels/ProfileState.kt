package profile.viewmodels

import classifieds.yalla.wallet.domain.model.WalletPrice

/**
 * Either discount limit may be null. The element type of limits is left unchecked.
 */
data class ProfileState(
    val discountUpTo: String,
    val packageName: String,
    val upgradable: Boolean,
    val isAdsStatisticFeatureAvailable: Boolean,
    val discountYearLimit: WalletPrice?,
    val discountActiveLimit: WalletPrice?,
    val expireAt: String,
    val limits: List<*>,
)
