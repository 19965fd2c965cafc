/*
 * Filters a Boolean flow through LoadFilterCollector so that collectors receive only true values.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(LoadFilterCollector(collector))
    }
}
