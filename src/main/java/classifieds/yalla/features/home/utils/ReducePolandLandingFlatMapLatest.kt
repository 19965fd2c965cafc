/*
 * Builds a per-flag emitter: for each Boolean it emits every value of
 * ReducePolandLanding22MapFlow, which is built over only the first item of
 * dispatcher.viewStateFlow.
 */
package classifieds.yalla.features.home.utils

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

fun ReducePolandLandingFlatMapLatest(
  dispatcher: LoadSearchFeedStateDispatcher
): suspend FlowCollector<Any?>.(Boolean) -> Unit = { isCountrySelected ->
  emitAll(ReducePolandLanding22MapFlow(dispatcher.viewStateFlow.take(1), dispatcher,
      isCountrySelected))
}
