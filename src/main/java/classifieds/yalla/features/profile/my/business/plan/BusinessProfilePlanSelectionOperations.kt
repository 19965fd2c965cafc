/*
 * Fetches business profile plans on the IO dispatcher, passing the page size straight to the API
 * and returning only the response's items.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.data.api.APIManager
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class BusinessProfilePlanSelectionOperations(
    private val apiManager: APIManager,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun getBusinessProfilePlans(pageSize: Int) =
        withContext(coroutineDispatchers.io()) { apiManager.getBusinessProfilePlans(pageSize).items }
}
