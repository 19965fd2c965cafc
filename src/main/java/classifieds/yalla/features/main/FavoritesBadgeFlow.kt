package classifieds.yalla.features.main

import extensions.orZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesBadgeFlow(
    private val source: Flow<Int>,
    private val presenter: TabMenuPresenter,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Authorization is rechecked for each upstream count, not once when collection starts.
        source.collect { count ->
            val notAuthorized = presenter.isUserNotAuthorized()
            // The count is only shown when the check passes, otherwise the badge falls back to zero
            collector.emit((if (notAuthorized) null else count).orZero())
        }
    }
}
