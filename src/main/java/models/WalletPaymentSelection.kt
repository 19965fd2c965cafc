package models

import classifieds.yalla.wallet.domain.model.WalletPrice

/** Payment system and item ids read from a payment url, with the url's amount. */
data class WalletPaymentSelection(
    val paymentSystemId: Long,
    val itemId: Long,
    val amount: WalletPrice?
)
