/*
 * Bundles the current level with a category id so both can be passed, parcelized, as a navigation
 * extra.
 */
package classifieds.yalla.features.wallet.loyalty.models

import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.shared.navigation.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
class UpgradeLevelExtra(
    val currentLevel: Int,
    val categoryId: CategoryIdModel
) : Extra
