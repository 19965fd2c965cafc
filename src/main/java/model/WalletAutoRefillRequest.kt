package model

/** What is sent to save auto-refill: payment system, item, sum in minor units and currency code. */
data class WalletAutoRefillRequest(
    val paymentSystemId: Long?,
    val itemId: Long?,
    val sum: Long,
    val currency: Int,
    val isFirstPaymentNow: Boolean,
    val flowId: Int?
)
