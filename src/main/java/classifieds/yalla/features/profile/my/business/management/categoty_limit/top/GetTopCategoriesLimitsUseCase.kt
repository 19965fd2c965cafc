/*
 * Refreshes the stored category limits for the current user and returns them. On the IO dispatcher
 * it reads the user's limit stats and has CategoriesLimitsOperations load limits from them. It
 * then clears the storage, writes the loaded limits and reads them back.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import kotlinx.coroutines.withContext

import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsStorage

import dispatchers.CoroutineDispatchers

class GetTopCategoriesLimitsUseCase(
    private val userStorage: UserStorage,
    private val categoriesLimitsStorage: CategoriesLimitsStorage,
    private val categoriesLimitsOperations: CategoriesLimitsOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend operator fun invoke() = withContext(coroutineDispatchers.io()) {
        // This is null when there is no current user or any link in the chain is null. That null
        // is still passed to loadLimits.
        val stats = userStorage.currentUser()?.features?.limits?.stats
        val loaded = categoriesLimitsOperations.loadLimits(stats)
        categoriesLimitsStorage.clear()
        categoriesLimitsStorage.update(loaded)
        categoriesLimitsStorage.limits()
    }
}
