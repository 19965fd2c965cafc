/*
 * Maps every string emitted by the wrapped flow to a fresh ReloadAction, ignoring the string's
 * value itself.
 */
package classifieds.yalla.features.search

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class ReloadActionFlow(
    private val flow: Flow<String>
) : Flow<ReloadAction> {

    override suspend fun collect(collector: FlowCollector<ReloadAction>) {
        flow
            .map { ReloadAction() }
            .collect(collector)
    }
}
