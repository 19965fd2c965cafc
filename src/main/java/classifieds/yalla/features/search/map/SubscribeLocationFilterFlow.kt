/*
 * Wraps a Boolean flow so its collectors receive only true values and every false is dropped, the
 * same filtering as SubscribeLocationFilterCollector applied to a whole flow.
 */
package classifieds.yalla.features.search.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SubscribeLocationFilterFlow(
        private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(object : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) collector.emit(value)
        }
    })
}
