package model

import classifieds.yalla.wallet.api.ApiPriceRange
import classifieds.yalla.wallet.api.ApiWalletItem

/** The replenishment amounts with their bounds, the auto-refill info and the business profile id. */
data class CoupledWalletAmounts(
    val amounts: List<ApiWalletItem>,
    val range: ApiPriceRange,
    val autoRefillInfo: AutoRefillInfo,
    val contractorId: Long?
)
