package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

// Emits the first pending param change mapped against the given model.
private suspend fun ProfileFeedStateDispatcher.dispatchParamChanges(
    fc: FlowCollector<Any?>,
    model: FilterParamModel
) = fc.emitAll(
    ParamChangesMap(
        flow = paramChanges.take(1),
        defaultParam = model
    )
)
