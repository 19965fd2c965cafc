package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import kotlinx.coroutines.flow.FlowCollector

// Passes on every view state except the initial one.
class FeedViewStateFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Init values are dropped without notice, and any other value passes unchanged.
        if (value !is AdPageViewState.Init<*>) {
            collector.emit(value)
        }
    }
}
