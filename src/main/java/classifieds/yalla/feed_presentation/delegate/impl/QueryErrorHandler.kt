package classifieds.yalla.feed_presentation.delegate.impl

import kotlinx.coroutines.flow.FlowCollector

// On failure the suggestions fall back to an empty list.
class QueryErrorHandler : suspend (FlowCollector<List<CategoryParam<*>>>, Throwable) -> Unit {
    /**
     * Logs the stack trace first, then emits a single empty list downstream.
     */
    override suspend fun invoke(collector: FlowCollector<List<CategoryParam<*>>>, error: Throwable) {
        error.printStackTrace()
        collector.emit(listOf())
    }
}
