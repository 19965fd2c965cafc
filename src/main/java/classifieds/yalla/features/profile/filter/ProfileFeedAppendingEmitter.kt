/*
 * Emits an Appending state carrying the previous pagination bundle; the reload flows send it
 * before each page load.
 */
package classifieds.yalla.features.profile.filter

import kotlinx.coroutines.flow.FlowCollector
import app.pagination.PaginatedState
import app.pagination.PaginationBundle

internal suspend fun FlowCollector<PaginatedState>.profileFeedAppendingEmitter(prevPaginationBundle: PaginationBundle) {
  emit(PaginatedState.Appending(prevPaginationBundle))
}
