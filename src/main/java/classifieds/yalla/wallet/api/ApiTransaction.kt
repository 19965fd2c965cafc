package classifieds.yalla.wallet.api

/** One wallet operation: amount in minor units, numeric currency code, time in epoch seconds. */
class ApiTransaction(
    val id: Long,
    val description: String,
    val amount: Long,
    val currency: Int,
    val timestamp: Long
)
