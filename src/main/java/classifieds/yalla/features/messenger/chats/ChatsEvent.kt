package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import common.ChatItem

/**
 * Stateless events are objects compared by identity; events carrying data are plain classes, so
 * two events with equal payloads are still unequal.
 */
sealed class ChatsEvent {

    object Retry : ChatsEvent()
    object Refresh : ChatsEvent()
    object Dismiss : ChatsEvent()

    class Failure(val t: Throwable) : ChatsEvent()
    class ItemsLoaded(val items: List<ChatItem>) : ChatsEvent()

    object Empty : ChatsEvent()

    /**
     * Defaults to false, so DeleteMode() with no argument turns delete mode off.
     */
    class DeleteMode(val enabled: Boolean = false) : ChatsEvent()

    object Cancel : ChatsEvent()
    object Confirm : ChatsEvent()

    class ChatOpened(val viewModel: ChatVM) : ChatsEvent()
    class ChatSelected(val viewModel: ChatVM) : ChatsEvent()
    class ChatItemClicked(val item: ChatItem) : ChatsEvent()
    class ChatDeleted(val item: ChatVM) : ChatsEvent()
    class ChatSwiped(val item: ChatVM) : ChatsEvent()
    class ChatsDeleted(val items: List<ChatItem>) : ChatsEvent()
    class Scroll(val enabled: Boolean = false) : ChatsEvent()

    object ClearSelection : ChatsEvent()
    object Back : ChatsEvent()
    object Resume : ChatsEvent()
    object Pause : ChatsEvent()
    object Close : ChatsEvent()

    class Error(val t: Throwable) : ChatsEvent()
}
