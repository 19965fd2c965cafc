/*
 * Suspending contract that takes a category id and returns a LoyaltySaveLevel.
 */
package classifieds.yalla.loyalty.domain.use_case

import category.CategoryId
import loyaltydomain.LoyaltySaveLevel

interface LoyaltySetLoyaltyLevelUseCase {
    suspend fun execute(categoryId: CategoryId): LoyaltySaveLevel
}
