/*
 * Reloads a profile feed for a new filter on top of the previous pagination bundle. The dispatcher
 * turns the filter, feed type and fetched user id into one request. The inner flow emits
 * Appending, loads the page and maps it into a PaginatedState. If that load fails, it emits a
 * reported Failure state. A failure in loadFilterParams or userId is not caught here and reaches
 * the collector.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.FilterParamModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

// Reloads the feed for the given filter, then loads the page on top of the previous bundle.
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun profileFeedReloadFlatMap6(
  collector: FlowCollector<Any?>,
  currentState: Pair<PaginationBundle, FilterParamModel>,
  dispatcher: ProfileFeedStateDispatcher,
  feedType: String,
  userId: suspend () -> Long,
  loadFunction: suspend (Any?, PaginationBundle) -> Any?,
  isBusiness: Boolean,
  isLoyaltyFlow: Boolean,
  screen: String,
  viewEventKey: Class<*>,
  searchScreenKey: Int
) {
  val prevPaginationBundle = currentState.first
  val param = currentState.second
  // The user id is fetched only when the flow is collected. Because catch is applied after
  // onStart, a failing load or mapping emits Failure with the old bundle.
  collector.emitAll(
    flow<Any?> { emit(dispatcher.loadFilterParams(param, feedType, userId())) }
      .flatMapLatest { request ->
        flow<PaginatedState> {
          val page = loadFunction(request, prevPaginationBundle)
          emit(
            dispatcher.toPaginatedState(
              page,
              prevPaginationBundle,
              isBusiness,
              isLoyaltyFlow,
              screen,
              viewEventKey,
              searchScreenKey
            )
          )
        }
          .onStart { profileFeedAppendingEmitter(prevPaginationBundle) }
          .catch { e -> profileFeedErrorEmitter6(prevPaginationBundle, e) }
      }
  )
}
