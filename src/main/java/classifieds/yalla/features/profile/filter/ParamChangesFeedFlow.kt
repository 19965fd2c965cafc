/*
 * Builds a cold flow that, when collected, resolves the user id, loads filter params and emits a
 * single FeedFilterData.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.flow.flow

internal fun paramChangesFeedFlow(
    dispatcher: ProfileFeedStateDispatcher,
    model: FilterParamModel,
    feedType: String,
    userId: suspend () -> Long,
) = flow { emit(dispatcher.loadFilterParams(model, feedType, userId()).let { FeedFilterData(it.params, it.filter) }) }
