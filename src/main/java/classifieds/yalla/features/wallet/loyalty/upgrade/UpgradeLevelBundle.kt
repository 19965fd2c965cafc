/*
 * Navigation arguments for the upgrade level screen: the loyalty mode, current level, category and
 * flow id, plus optional micromarket events, reward change and previous level.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import classifieds.yalla.features.wallet.loyalty.models.MicromarketEvent
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradeLevelBundle(val mode: LoyaltyLevelMode,
                              val currentLevel: Int,
                              val categoryId: CategoryIdModel,
                              val events: List<MicromarketEvent>? = null,
                              val rewardsChange: MicromarketEvent? = null,
                              val previousLevel: Int? = null,
                              val flowId: Int,
                              val isSavedLevel: Boolean = false) : ControllerArgs {

}
