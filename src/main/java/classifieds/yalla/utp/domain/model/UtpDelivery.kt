package classifieds.yalla.utp.domain.model

/**
 * Delivery terms of the UTP settings. freeEndTimeMillis is the time left until free delivery
 * ends; zero or less means no free period.
 */
data class UtpDelivery(
    val isFree: Boolean,
    val freeEndTimeMillis: Long,
    val cost: Double,
    val currency: String,
    val days: Int,
    val freeReturnDays: Int
)
