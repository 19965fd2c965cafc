/*
 * Flow that re-emits only those values of the wrapped flow that TabChangedFilterCollector lets
 * through, namely HostTabChangedEvents from the third tab.
 */
package classifieds.yalla.features.messenger.chats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TabChangedFilterFlow(private val flow: Flow<Any>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(TabChangedFilterCollector(collector as FlowCollector<Any>))
    }
}
