package models

/** A payment system and one of its items, as chosen for auto-refill. */
data class WalletAutoRefillSelection(
    val paymentMethodId: Long?,
    val slug: String?,
    val title: String,
    val iconUrl: String?,
    val chk: Long?,
    val subtitle: String
)
