/*
 * Lists every event the messages screen can raise or react to as one sealed hierarchy, so a `when`
 * over MessagesAction can be exhaustive. Events with no payload are singleton objects. Events that
 * carry data are classes holding it, such as loaded messages, selected gallery images, clicked
 * URLs, deleted message ids or failure causes.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.features.splash.link.deeplink.SendCommandMessageDeepLink

sealed class MessagesAction {

    class MessagesLoaded(val msgs: List<MessageVM>) : MessagesAction()

    class Failure(val cause: Throwable?) : MessagesAction()

    object Reply : MessagesAction()

    object Forward : MessagesAction()

    /**
     * Carries a CharSequence, so styled text can be passed through without first converting it to
     * String.
     */
    class TextSent(val message: CharSequence) : MessagesAction()

    /**
     * Same payload as TextSent, plus a silent flag that travels with the text.
     */
    class TextSentWithFlag(val msg: CharSequence, val silent: Boolean) : MessagesAction()

    /**
     * Holds a plain String, unlike the CharSequence payload of TextSent.
     */
    class MessageDraft(val message: String) : MessagesAction()

    object Dismiss : MessagesAction()

    object ClearInput : MessagesAction()

    object Retry : MessagesAction()

    object Refresh : MessagesAction()

    object LoadMore : MessagesAction()

    object Close : MessagesAction()

    object Pause : MessagesAction()

    object Resume : MessagesAction()

    class TemplatesLoaded(val templateMessages: List<TemplateMessageVM>) : MessagesAction()

    class UrlClicked(val url: String) : MessagesAction()

    class LinkOpened(val url: String) : MessagesAction()

    object Report : MessagesAction()

    object Archive : MessagesAction()

    object Delete : MessagesAction()

    class MessageDeleted(val messageId: String) : MessagesAction()

    class ImagesSelected(val selectedImages: List<GalleryItemVM>) : MessagesAction()

    object Typing : MessagesAction()

    class AdClicked(val adModel: AdModel, val promoted: Boolean) : MessagesAction()

    object Share : MessagesAction()

    object Copy : MessagesAction()

    object Cancel : MessagesAction()

    object Block : MessagesAction()

    /**
     * Bundles the pressed button with its already parsed deep link, so a handler gets both without
     * parsing again.
     */
    class SendCommand(val action: ButtonVM, val link: SendCommandMessageDeepLink) : MessagesAction()

    class ChatOpened(val chat: ChatVM) : MessagesAction()

    class MessageSelected(val message: MessageVM) : MessagesAction()

    class ButtonClick(val buttonAction: ButtonVM) : MessagesAction()

    /**
     * Both fields have defaults, so ErrorOccurred() can be built with no cause and an empty
     * message. Failure, by contrast, requires a cause argument, although it may be null.
     */
    class ErrorOccurred(val throwable: Throwable? = null, val errorMessage: String = "") : MessagesAction()

    object Search : MessagesAction()

    class MessageLongPress(val messageVM: MessageVM) : MessagesAction()
}
