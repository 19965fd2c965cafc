package models

import classifieds.yalla.wallet.domain.model.WalletPrice

/** Saved auto-refill settings: the refill amount and the chosen payment method, either may be missing. */
data class WalletAutoRefill(
    val amount: WalletPrice?,
    val paymentMethod: WalletAutoRefillSelection?
)
