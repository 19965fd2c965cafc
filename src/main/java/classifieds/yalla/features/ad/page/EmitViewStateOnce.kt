/*
 * Emits only the first view state from the dispatcher's stream into the collector, then returns;
 * the cast to T is unchecked, so a mismatched T fails later, at use.
 */
package classifieds.yalla.features.ad.page

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal suspend inline fun <T> emitViewStateOnce(
    dispatcher: LoadAdPageFeedStateDispatcher,
    collector: FlowCollector<T>,
) {
    collector.emitAll(dispatcher.viewStateStream.take(1).map { state ->
        @Suppress("UNCHECKED_CAST")
        state as T
    })
}
