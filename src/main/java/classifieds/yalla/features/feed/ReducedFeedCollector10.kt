/*
 * Passes each upstream FavoritesPageRequest through the dispatcher's feedReducer, together with
 * the fixed request, tag, class and index given at construction, and emits the reduced result
 * downstream.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import kotlinx.coroutines.flow.FlowCollector

class ReducedFeedCollector10(
    private val collector: FlowCollector<Any>,
    private val dispatcher: LoadFeedStateDispatcher,
    private val pageRequest: FavoritesPageRequest,
    private val tag: String,
    private val clazz: Class<*>,
    private val index: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This local shadows the constructor field, so the field must be read as this.pageRequest;
        // a non-FavoritesPageRequest value throws ClassCastException.
        val pageRequest = value as FavoritesPageRequest
        collector.emit(
            dispatcher.feedReducer.reduce(
                pageRequest = pageRequest,
                optionalPageRequest = this.pageRequest,
                isFeedRequest = true,
                adId = tag,
                dispatchComponent = clazz,
                index = index
            )
        )
    }
}
