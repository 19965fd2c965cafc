/*
 * Flow that emits each source value wrapped as a PaginationStateWrapperItem, collecting the source
 * once per collect call via PaginationWrapperCollector15.
 */
package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaginationWrapperFlow15(
    private val source: Flow<Any?>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PaginationWrapperCollector15(collector))
    }
}
