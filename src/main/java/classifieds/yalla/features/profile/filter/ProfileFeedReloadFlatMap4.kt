/*
 * Reloads a profile feed for a reload action on top of the previous pagination bundle. The outer
 * flow turns the action into one request through the dispatcher. The inner flow then emits
 * Appending, loads the page and maps it with the dispatcher into a PaginatedState. If the load
 * fails, it reports the error and emits a Failure state. Errors raised while resolving the request
 * happen outside that catch and reach the collector.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

// Reloads the feed for the given action, then loads the page on top of the previous bundle.
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun profileFeedReloadFlatMap4(
  collector: FlowCollector<Any?>,
  currentState: Pair<PaginationBundle, ReloadAction>,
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
  // The outer flow emits one request, so flatMapLatest runs a single inner flow. Because catch
  // sits below onStart, a failing page load or mapping ends as a Failure state.
  collector.emitAll(
    flow<Any?> { profileFeedReloadLoader(dispatcher, param, feedType, userId) }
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
