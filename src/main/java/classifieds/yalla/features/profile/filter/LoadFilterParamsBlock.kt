/*
 * Coroutine block that loads a prepared filter and its parameters into the shared feed state
 * dispatcher.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.CoroutineScope

internal class LoadFilterParamsBlock(
    private val dispatcher: ProfileFeedStateDispatcher,
    private val feedData: FeedFilterData
) : suspend (CoroutineScope) -> Unit {
    /**
     * Non-FilterParamModel entries in the raw list are dropped, so the dispatcher gets a mutable,
     * type-safe copy.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        dispatcher.filter = feedData.filter
        dispatcher.params = feedData.params.filterIsInstance<FilterParamModel>().toMutableList()
    }
}
