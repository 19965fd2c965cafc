/*
 * Shows each emitted list of template messages on the view, unless chatsOperations reports the
 * current ad's owner as blocked, in which case generated messages are hidden; the check is
 * repeated for every list.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.FlowCollector

internal class AdPagePresenterOnAttachView3Collector(
    private val presenter: AdPagePresenter,
    private val view: AdPageView
) : FlowCollector<List<TemplateMessageVM>> {
    override suspend fun emit(vms: List<TemplateMessageVM>) {
        if (presenter.chatsOperations.isNotBlockedUser(presenter.getAd().userId))
            view.setTemplateMessages(vms)
        else
            view.hideGeneratedMessages()
    }
}
