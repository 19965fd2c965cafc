package model

import classifieds.yalla.wallet.domain.model.WalletPrice

/** Stored auto-refill details, when loaded, and whether auto-refill is offered at all. */
data class AutoRefillInfo(
    val sum: WalletPrice? = null,
    val paymentSystemId: Long? = null,
    val itemId: Long? = null,
    val isAutoRefillAvailable: Boolean
)
