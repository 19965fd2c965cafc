/*
 * Wraps a template message flow so that collectors receive every list with loading cleared on each
 * item, by collecting the source through TemplateMessageCopyCollector.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateMessageCopyFlow(
    private val source: Flow<List<TemplateMessageVM>>
) : Flow<List<TemplateMessageVM>> {
    override suspend fun collect(collector: FlowCollector<List<TemplateMessageVM>>) {
        source.collect(TemplateMessageCopyCollector(collector))
    }
}
