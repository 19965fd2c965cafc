/*
 * Builds feed states from item lists, dispatches states, exposes a state stream and holds the
 * feed's filter.
 */
package pagination

import classifieds.yalla.filter_presentation.model.FilterModel

import common.model.Identifiable

import kotlinx.coroutines.flow.Flow

interface FeedStateHandler<T : PaginationHolder> {
    suspend fun dispatchState(state: T)

    suspend fun createState(items: List<Identifiable>): T

    fun feedViewStateStream(): Flow<T>

    val filter: FilterModel
}
