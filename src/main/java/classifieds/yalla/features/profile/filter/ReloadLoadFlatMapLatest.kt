/*
 * Loads a page for the given bundle with the dispatcher's current filter, wraps the load flow in
 * LoadResultMapped and LoadErrorMapped, catches failures, and runs the upstream on the background
 * dispatcher.
 */
package classifieds.yalla.features.profile.filter

import app.pagination.PaginatedState
import app.pagination.PaginationBundle
import classifieds.yalla.filter_presentation.model.FilterModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class ReloadLoadFlatMapLatest(
    private val loadFunction: suspend (FilterModel, PaginationBundle) -> Flow<*>,
    private val dispatcher: ProfileFeedStateDispatcher,
    private val isBusiness: Boolean,
    private val isLoyaltyFlow: Boolean,
    private val screen: String,
    private val viewEventKey: Class<*>,
    private val searchScreenKey: Int
) {

    suspend operator fun invoke(
        collector: FlowCollector<PaginatedState>,
        value: PaginationBundle
    ) {
        // loadFunction is called here, in the caller's context and before flowOn or catch apply,
        // with the filter read at this moment.
        val mapFlow = LoadResultMapped(
            loadAction = loadFunction(dispatcher.currentFilterModel(), value),
            dispatcher = dispatcher,
            paginationBundle = value,
            isBusinessCard = isBusiness,
            isLoyaltyFlow = isLoyaltyFlow,
            screen = screen,
            viewEventKey = viewEventKey,
            searchScreenKey = searchScreenKey
        )

        val errorMapFlow = LoadErrorMapped(mapFlow)

        // flowOn moves the collection of errorMapFlow and the catch onto the background
        // dispatcher, while the caller's collector still receives values in its own context.
        collector.emitAll(
            errorMapFlow
                .catch(
                    ReloadErrorHandler(value)
                )
                .flowOn(dispatcher.coroutineDispatchers.background)
        )
    }
}
