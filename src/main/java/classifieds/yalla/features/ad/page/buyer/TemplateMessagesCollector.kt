/*
 * Shows each received template message list in the view when the chat check says the ad's user is
 * not blocked; otherwise it hides generated messages and drops the list.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateMessagesCollector(
    private val presenter: AdPagePresenter,
    private val view: AdPageView
) : FlowCollector<List<TemplateMessageVM>> {
    override suspend fun emit(value: List<TemplateMessageVM>) {
        if (presenter.chatsOperations.isNotBlockedUser(presenter.getAd().userId)) {
            view.setTemplateMessages(value)
        } else {
            view.hideGeneratedMessages()
        }
    }
}
