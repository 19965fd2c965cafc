/*
 * Turns a reload action into one request through the dispatcher, fetching the user id first, and
 * emits it.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.profileFeedReloadLoader(
  dispatcher: ProfileFeedStateDispatcher,
  param: ReloadAction,
  feedType: String,
  userId: suspend () -> Long
) {
  emit(dispatcher.loadFilterParams(param, feedType, userId()))
}
