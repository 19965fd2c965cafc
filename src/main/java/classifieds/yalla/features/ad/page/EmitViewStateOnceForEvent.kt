/*
 * Emits a single current view state on behalf of an event by delegating to emitViewStateOnce.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.event_bus.EventTarget
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> emitViewStateOnceForEvent(
    dispatcher: LoadAdPageFeedStateDispatcher,
    collector: FlowCollector<T>,
    event: EventTarget,
) {
    emitViewStateOnce(dispatcher, collector)
}
