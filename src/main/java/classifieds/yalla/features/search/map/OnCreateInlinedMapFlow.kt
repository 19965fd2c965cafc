/*
 * Turns every string from the wrapped flow into a default ReloadAction, so each upstream value
 * triggers exactly one reload and the string's content is ignored.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class OnCreateInlinedMapFlow(
        private val flow: Flow<String>
) : Flow<ReloadAction> {
    /**
     * The upstream flow is collected only when this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<ReloadAction>) = flow.collect(object : FlowCollector<String> {
        override suspend fun emit(value: String) = collector.emit(ReloadAction())
    })
}
