package classifieds.yalla.feed_presentation.delegate

import kotlinx.coroutines.flow.FlowCollector

// Replaces a failed search with an empty result.
internal class SearchErrorFallback<T> : suspend (FlowCollector<List<T>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<T>>, throwable: Throwable) {
        throwable.printStackTrace()
        // Downstream gets an empty list instead of the exception; the stack trace goes to standard
        // error.
        collector.emit(emptyList())
    }
}
