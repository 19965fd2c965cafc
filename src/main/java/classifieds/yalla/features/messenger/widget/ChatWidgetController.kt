package classifieds.yalla.features.messenger.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import classifieds.yalla.features.messenger.send_message.SendMessageView
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.conductor.MvpController
import com.lalafo.R
import toast.Toaster

/**
 * The send bar over the ad: template chips, call and send. A tap above the bar closes it.
 */
class ChatWidgetController(
    presenter: ChatWidgetPresenter,
    private val bundle: ChatWidgetBundle,
    private val toaster: Toaster
) : MvpController<ChatWidgetPresenter>(presenter, bundle), ChatWidgetView {

    private lateinit var sendMessageView: SendMessageView

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        sendMessageView = SendMessageView(container.context).apply { isWithGeneratedMessages = true }
        return FrameLayout(container.context).apply {
            addView(sendMessageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        }
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        view.setOnClickListener { router.popController(this) }
        sendMessageView.setOnSendBtnClickListener { presenter.onSendMessageClick(sendMessageView.text) }
        sendMessageView.setOnCallClickListener { presenter.onCallClick() }
        sendMessageView.setOnGeneratedMessageClickListener { presenter.onSendGeneratedMessageClick(it) }
    }

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun showCallButton() = sendMessageView.showCallButton()

    override fun hideCallButton() = sendMessageView.hideCallButton()

    override fun showSendMessageError() = toaster.showErrorResource(R.string.chat_template_enter_msg)

    override fun showSendMessageProgressBar() = sendMessageView.showProgressBar()

    override fun hideSendMessageProgressBar() = sendMessageView.hideProgressBar()

    override fun showInfoMessage(message: String?) = toaster.showText(message)

    override fun clearSendMessage() = sendMessageView.clearMessage()

    override fun showGeneratedMessages(messages: List<TemplateMessageVM>) = sendMessageView.setTemplateMessages(messages)

    override fun hideGeneratedMessages() = sendMessageView.hideGeneratedMessages()

    override fun setMessageText(text: String) = sendMessageView.setText(text)
}
