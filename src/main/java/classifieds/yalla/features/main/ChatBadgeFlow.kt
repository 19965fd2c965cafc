/*
 * Wraps a count flow so that each collection sends source values through a
 * ChatBadgeTransformCollector, built from the caller's collector and the presenter.
 */
package classifieds.yalla.features.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatBadgeFlow(
    private val source: Flow<Int>,
    private val presenter: TabMenuPresenter,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ChatBadgeTransformCollector(collector, presenter))
    }
}
