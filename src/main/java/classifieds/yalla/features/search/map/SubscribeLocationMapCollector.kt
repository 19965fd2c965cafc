package classifieds.yalla.features.search.map

import kotlinx.coroutines.flow.FlowCollector

// Replaces every incoming value with the fixed flag.
private class SubscribeLocationMapCollector(
        private val collector: FlowCollector<Boolean>,
        private val flag: Boolean
) : FlowCollector<Boolean> {
    /**
     * Upstream values only set the timing; each one emits the constructor's flag instead.
     */
    override suspend fun emit(value: Boolean) = collector.emit(flag)
}
