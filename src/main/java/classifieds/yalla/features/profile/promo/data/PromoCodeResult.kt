package classifieds.yalla.features.profile.promo.data

/**
 * Outcome of redeeming a promo code; both carry the message to show.
 */
sealed class PromoCodeResult {
    data class Success(val message: String) : PromoCodeResult()
    data class Error(val message: String) : PromoCodeResult()
}
