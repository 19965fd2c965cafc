package classifieds.yalla.features.messenger.widget

import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.conductor.ViewMarker

/** What ChatWidgetPresenter drives: the send bar written from an ad. */
interface ChatWidgetView : ViewMarker {
    fun showCallButton()
    fun hideCallButton()
    fun showSendMessageError()
    fun showSendMessageProgressBar()
    fun hideSendMessageProgressBar()
    fun showInfoMessage(message: String?)
    fun clearSendMessage()
    fun showGeneratedMessages(messages: List<TemplateMessageVM>)
    fun hideGeneratedMessages()
    fun setMessageText(text: String)
}
