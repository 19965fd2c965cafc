/*
 * Forwards only true values to the wrapped collector, and drops every false value silently.
 */
package classifieds.yalla.features.search.map

import kotlinx.coroutines.flow.FlowCollector

private class SubscribeLocationFilterCollector(
        private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
