package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class LoadFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False values are dropped, so downstream only ever receives true.
        if (value) {
            collector.emit(value)
        }
    }
}
