/*
 * Flow that re-emits each source value as its paginationBundle by collecting the source through
 * PaginationBundleCollector12.
 */
package classifieds.yalla.features.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaginationBundleFlow12(
    private val source: Flow<Any?>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PaginationBundleCollector12(collector))
    }
}
