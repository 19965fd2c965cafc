/*
 * Turns one feed item into a stream of profile efficiency states by wrapping
 * ObserveChangesLoadFlow in a flow builder and forwarding what it emits to the caller's collector.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.features.feed.FeedItem
import models.ProfileEfficiencyState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

public class ObserveChangesFlatMap(
    presenter: ProfileEfficiencyPresenter,
) {
    private val presenter: ProfileEfficiencyPresenter = presenter

    // Forwards the form state loaded for the latest feed item.
    public suspend fun collect(collector: FlowCollector<ProfileEfficiencyState>, feedItem: FeedItem) {
        // emitAll suspends until the inner flow completes, so the single state from
        // loadFormSuspend reaches the collector before collect returns.
        collector.emitAll(flow<ProfileEfficiencyState> { ObserveChangesLoadFlow(presenter, feedItem).collect(this) })
    }
}
