/*
 * Adapts a no-argument action into a FlowCollector that runs the action once for each emitted
 * ReloadAction, ignoring its contents.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadActionCollector(private val action: () -> Unit) : FlowCollector<ReloadAction> {

    override suspend fun emit(value: ReloadAction) {
        action.invoke()
    }
}
