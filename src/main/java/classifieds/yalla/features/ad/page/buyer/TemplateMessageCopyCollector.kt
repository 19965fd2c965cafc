/*
 * Forwards each template message list to the wrapped collector after copying every item with
 * loading set to false.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateMessageCopyCollector(
    private val collector: FlowCollector<List<TemplateMessageVM>>
) : FlowCollector<List<TemplateMessageVM>> {
    override suspend fun emit(value: List<TemplateMessageVM>) {
        collector.emit(value.map { it.copy(loading = false) })
    }
}
