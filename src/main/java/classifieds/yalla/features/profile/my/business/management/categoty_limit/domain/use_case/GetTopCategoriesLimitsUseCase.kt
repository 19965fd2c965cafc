/*
 * Loads category limits from CategoriesLimitsOperations on the IO dispatcher, writes them into
 * CategoryLimitCache and returns the cache's root limits, so the caller gets the top level of a
 * freshly stored set.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.domain.use_case

import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class GetTopCategoriesLimitsUseCase(
    private val categoriesLimitsStorage: CategoryLimitCache,
    private val categoriesLimitsOperations: CategoriesLimitsOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke() = withContext(coroutineDispatchers.io()) {
        val limits = categoriesLimitsOperations.getAdCategoriesLimit()
        // Clearing first means the cache holds only this load's limits, with nothing left over
        // from earlier ones.
        categoriesLimitsStorage.clear()
        categoriesLimitsStorage.setLimits(limits)
        categoriesLimitsStorage.getRootLimits()
    }
}
