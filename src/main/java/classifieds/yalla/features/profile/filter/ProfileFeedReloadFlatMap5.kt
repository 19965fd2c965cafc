package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

// Pairs the current pagination bundle (taken once) with the new filter.
internal suspend fun profileFeedReloadFlatMap5(
  collector: FlowCollector<Any?>,
  it: FilterParamModel,
  dispatcher: ProfileFeedStateDispatcher
) {
  // take(1) pairs only the bundle current at filter time; later bundle updates never start another
  // reload.
  collector.emitAll(dispatcher.paginationBundles.take(1).map { bundle -> bundle to it })
}
