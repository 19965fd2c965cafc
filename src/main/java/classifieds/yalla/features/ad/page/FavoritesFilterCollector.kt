package classifieds.yalla.features.ad.page

import kotlinx.coroutines.flow.FlowCollector

/**
 * FavoritesPartMapCollector asserts adPageVM non-null, so lists should pass this filter before
 * reaching it.
 */
internal class FavoritesFilterCollector(
    private val collector: FlowCollector<List<Long>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher
) : FlowCollector<List<Long>> {

    override suspend fun emit(value: List<Long>) {
        // Favorites changes are dropped while no ad page state is loaded
        if (dispatcher.adPageVM == null) return
        collector.emit(value)
    }
}
