/*
 * Loads filter parameters for one filter param and feed type for a user, and emits the result as a
 * single value.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState

internal class UserIdPageLoader(
    private val dispatcher: ProfileFeedStateDispatcher,
    private val param: FilterParamModel,
    private val feedType: String,
    private val userId: suspend () -> Number,
    ) {
    suspend operator fun invoke(collector: FlowCollector<FilterParamsResult>) {
        // The user id supplier is called again on every invoke, and its Number is converted with
        // toLong, which drops any fractional part.
        collector.emit(
            dispatcher.loadFilterParams(
                param,
                feedType,
                userId().toLong(),
            )
        )
    }
}
