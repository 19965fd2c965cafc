package classifieds.yalla.features.main

import kotlinx.coroutines.flow.FlowCollector
import extensions.orZero

class ChatBadgeTransformCollector(
    private val collector: FlowCollector<Int>,
    private val presenter: TabMenuPresenter,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The count passes only while isUserNotAuthorized() is true. Otherwise takeIf yields null,
        // which orZero turns into 0.
        collector.emit(value.takeIf { presenter.isUserNotAuthorized() }.orZero())
    }
}
