/*
 * Reads the favorite ids and passes them through FavoritesFilterFlow and FavoritesPartMapFlow
 * together with the given pagination bundle. The resulting Success states are forwarded to the
 * collector.
 */
package classifieds.yalla.features.ad.page

import app.delivery2.UtpDeliveryModel
import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FavoritesDeliveryFlatMapper(
    private val dispatcher: LoadAdPageFeedStateDispatcher,
    private val utpDelivery: UtpDeliveryModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
        paginationBundle: PaginationBundle,
    ) {
        // The ids are read lazily, when the chain is collected, not when invoke builds it.
        val favoriteIds =
            flow { emit(dispatcher.favoriteOperations.favoriteIds()) }

        val upstream =
            FavoritesFilterFlow(favoriteIds, dispatcher)

        val flow =
            FavoritesPartMapFlow(
                source = upstream,
                dispatcher = dispatcher,
                data = paginationBundle,
                utpDelivery = utpDelivery
            )

        // flowOn runs the id read and both stages on the io dispatcher, while emissions still
        // reach the collector in its own context.
        collector.emitAll(
            flow.flowOn(dispatcher.coroutineDispatchers.io)
        )
    }
}
