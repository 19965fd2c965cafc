package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

class ReloadFlatMapLatest(private val dispatcher: ProfileFeedStateDispatcher) {

    // The emitted value only triggers a fresh read of the latest changes
    suspend operator fun invoke(
        collector: FlowCollector<ProfileFeedState>,
        value: Int
    ) {
        // take(1) reads only the current changes value, so this inner flow completes instead of
        // following the stream.
        val mapFlow = ReloadFlowMapped(
            dispatcher.changesStream.take(1)
        )

        collector.emitAll(mapFlow)
    }
}
