/*
 * Loads the business plans offered for upgrade. It fetches the business profile first, and fetches
 * and maps plans only when canBeUpgraded is true. Otherwise, including when that flag is null, it
 * returns an empty data result. Any failure other than cancellation is logged and returned as an
 * error result.
 */
package classifieds.yalla.features.profile.my.business.plan.paging

import adviews.BusinessPlanMapper
import classifieds.yalla.features.business.util.LoadResult
import classifieds.yalla.features.business.util.PagedLoader
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionOperations
import classifieds.yalla.features.feed.FeedItem
import app.logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException

class BusinessProfileLoader(
    private val operations: BusinessProfilePlanSelectionOperations,
    private val mapper: BusinessPlanMapper,
    private val businessOperations: BusinessOperations) : PagedLoader {

    override suspend fun loadPage(page: Int, pageSize: Int, bundle: Any?): LoadResult {
        return try {
            val profile = businessOperations.getBusinessProfile()
            if (profile.canBeUpgraded == true) {
                // The page number and bundle are ignored; only pageSize is passed on.
                val list = mapper.toBusinessPlans(operations.getBusinessProfilePlans(pageSize = pageSize)) as List<FeedItem>
                LoadResult.createData(list, false, null)
            } else {
                LoadResult.createData(emptyList(), false, null)
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being caught
            // below as an error result.
            throw cancellation
        } catch (throwable: Throwable) {
            AppLogger.logThrowable(throwable)
            LoadResult.createError(throwable)
        }
    }

}
