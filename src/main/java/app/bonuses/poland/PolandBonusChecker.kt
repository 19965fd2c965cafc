/*
 * Reports whether the buyer start bonus promotion is available, but only when Poland checking is
 * requested and the POLAND_BONUS flag is on; otherwise it returns null.
 */
package app.bonuses.poland

import classifieds.yalla.bonuses_buyer.data.model.BuyerBonusPromotionDTO
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag

class PolandBonusChecker(private val flagResolver: CompositeFlagStateResolver) {

    suspend fun findBonusAvailable(
        promotions: List<BuyerBonusPromotionDTO>?,
        checkPoland: Boolean = true
    ): Boolean? = if (checkPoland && flagResolver.isEnabled(FeatureFlag.POLAND_BONUS)) {
        // Uses the first matching promotion; a null list or no matching event name also yields
        // null.
        promotions?.find { it.eventName == "pl_buyer_start_bonus" }?.available
    } else null

    companion object
}
