/*
 * Turns each reload action into profile feed states by mapping one value of the dispatcher's
 * change stream together with the action.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.ReloadAction

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

class ReloadActionFlatMapLatest(private val dispatcher: ProfileFeedStateDispatcher) {

    suspend operator fun invoke(collector: FlowCollector<ProfileFeedState>, value: ReloadAction) {
        // take(1) lets the mapped flow complete after one change value, so emitAll returns.
        val mapFlow = ReloadActionMapped(
            actionStream = dispatcher.changesStream.take(1),
            reloadAction = value
        )

        collector.emitAll(mapFlow)
    }
}
