/*
 * Flow wrapper that gives collectors each upstream view state's pagination bundle instead of the
 * state itself.
 */
package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaginationBundleMapFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(PaginationBundleMapCollector(collector))
    }
}
