/*
 * Wraps a flow of template-message lists so that collecting it collects the source through
 * AdPagePresenterOnAttachView3MapCollector; each list reaches the downstream collector already
 * rewritten, and nothing runs until collect is called.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdPagePresenterOnAttachView3MapFlow(
    private val source: Flow<List<TemplateMessageVM>>
): Flow<List<TemplateMessageVM>> {
    override suspend fun collect(collector: FlowCollector<List<TemplateMessageVM>>) =
        source.collect(AdPagePresenterOnAttachView3MapCollector(collector))
}
