package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a downstream collector, forwarding one transformed list per emitted list, in the same
 * order.
 */
class AdPagePresenterOnAttachView3MapCollector(
    private val collector: FlowCollector<List<TemplateMessageVM>>
) : FlowCollector<List<TemplateMessageVM>> {
    // Copies each message with its third property set to false, keeping the others.
    override suspend fun emit(value: List<TemplateMessageVM>) =
        collector.emit(value.map { msg -> msg.copy(msg.component1(), msg.component2(), false) })
}
