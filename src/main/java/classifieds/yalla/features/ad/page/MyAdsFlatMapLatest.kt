/*
 * On each ad model event, re-emits the current view state once as a success state that carries the
 * cached changes from the dispatcher's storage.
 */
package classifieds.yalla.features.ad.page

import app.events.AdModelEvent
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

internal class MyAdsFlatMapLatest(
    private val dispatcher: LoadAdPageFeedStateDispatcher
) {

    suspend operator fun invoke(collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
                                value: AdModelEvent) {
        // Only the current view state is needed to apply the change
        val source = dispatcher.viewStateStream.take(1)
        // take(1) ends the inner flow after the first state, so emitAll returns instead of
        // following the view state stream further.
        collector.emitAll(MyAdsChangedFlow(source, dispatcher))
    }
}
