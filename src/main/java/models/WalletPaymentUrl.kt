package models

import classifieds.yalla.wallet.domain.model.WalletPrice

/** The query of the payment page's final url, which names the payment system and item, with the chosen sum. */
data class WalletPaymentUrl(
    val query: String?,
    val amount: WalletPrice?
)
