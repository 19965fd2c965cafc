/*
 * Flow wrapper that turns each upstream favorites page request into a loaded view state for
 * collectors.
 */
package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaginationStateMapFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(PaginationStateMapCollector(collector))
    }
}
