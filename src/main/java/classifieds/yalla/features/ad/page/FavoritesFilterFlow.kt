/*
 * Passes each list of favorite ids from the source through unchanged while the dispatcher holds an
 * ad page state, and drops it otherwise.
 */
package classifieds.yalla.features.ad.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFilterFlow(
    private val source: Flow<List<Long>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher
) : Flow<List<Long>> {

    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        source.collect(FavoritesFilterCollector(collector, dispatcher))
    }
}
