/*
 * Flow that sends every source value through feedReducer with fixed context, delegating each value
 * to ReducedFeedCollector10.
 */
package classifieds.yalla.features.feed

import pagination.FavoritesPageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReducedFeedFlow10(
    private val source: Flow<Any?>,
    private val dispatcher: LoadFeedStateDispatcher,
    private val pageRequest: FavoritesPageRequest,
    private val tag: String,
    private val clazz: Class<*>,
    private val index: Int,
) : Flow<Any> {
    /**
     * A new collector is built on each collect call, so every collection reuses the same context
     * values.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            ReducedFeedCollector10(
                collector, dispatcher, pageRequest, tag,
                clazz, index
            )
        )
    }
}
