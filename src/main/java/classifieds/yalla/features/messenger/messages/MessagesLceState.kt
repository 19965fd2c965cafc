/*
 * Holds the message screen's state as one of three variants. All three share the chat, template
 * messages, screen name, message list and optional error bag, and each adds its own flags such as
 * isLoading. copyWithTemplateMessages swaps only the templates and keeps the variant and every
 * other field, while the other two helpers read the shared message list.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import common.model.Identifiable

sealed class MessagesLceState {

    abstract val chatVM: ChatVM
    abstract val templateMessages: List<Identifiable>
    abstract val screenName: String
    abstract val messages: List<Identifiable>
    abstract val errorBag: ErrorBag?

    fun copyWithTemplateMessages(templateMessages: List<Identifiable>): MessagesLceState {
        // Each branch uses the data-class copy of the matching variant; a subclass not listed here
        // reaches the else branch and throws NotImplementedError.
        return when (this) {
            is MainLceState -> copy(templateMessages = templateMessages)
            is NewMessageLceState -> copy(templateMessages = templateMessages)
            is RequestLceState -> copy(templateMessages = templateMessages)
            else -> throw NotImplementedError("copyWithTemplateMessages not implemented for ${javaClass.name}")
        }
    }

    fun getFirstMessage(): MessageVM? {
        // Returns null both for an empty list and when the first item is not a MessageVM.
        return messages.firstOrNull() as? MessageVM
    }

    data class MainLceState(
        override val chatVM: ChatVM,
        override val templateMessages: List<Identifiable>,
        override val screenName: String,
        override val messages: List<Identifiable>,
        override val errorBag: ErrorBag? = null,
        val isLoading: Boolean = false,
        val isRenderWholeState: Boolean = false,
        val newBottomItem: Boolean = false
    ) : MessagesLceState()

    data class RequestLceState(
        override val chatVM: ChatVM,
        override val templateMessages: List<Identifiable>,
        override val screenName: String,
        override val messages: List<Identifiable>,
        override val errorBag: ErrorBag?,
        val isLoading: Boolean = false,
        val requestErrorBag: ErrorBag? = null
    ) : MessagesLceState()

    data class NewMessageLceState(
        override val chatVM: ChatVM,
        override val templateMessages: List<Identifiable>,
        override val screenName: String,
        override val messages: List<Identifiable> = emptyList(),
        override val errorBag: ErrorBag?,
        val sentMessage: Boolean = false,
        val receivedMessage: Boolean = false,
        val isLoading: Boolean = false,
        val successMessage: String = ""
    ) : MessagesLceState()

    /**
     * This is a plain class, not a data class, so it compares by identity. Two states holding
     * separately built ErrorBags with equal fields are therefore not equal.
     */
    class ErrorBag(
            val visible: Boolean,
            val errorMsg: String,
            val dismissible: Boolean = false
    )

    // True when no message of type 1 or 3 is present
    fun isWithoutSpecialMessages(): Boolean {
        /**
         * Since && binds tighter than ||, an item passes if it is not a MessageVM or if its type
         * is neither 1 nor 3. For example, a list with one MessageVM of type 21 gives true, and
         * adding one of type 3 gives false.
         */
        return messages.isEmpty() || messages.all { it !is MessageVM || it.type != 1 && it.type != 3 }
    }
}
