/*
 * Defines every event the chat list emits or reacts to: loading and refresh steps, filter loading
 * and changes, taps, selection and swipes, the delete confirmation flow, back navigation and
 * errors. Events without data are singleton objects, and the rest carry the chat, filter option,
 * items or throwable they concern.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import common.ChatItem

sealed class ChatsEvent {

    /**
     * scrollToTop lets a refresh or a finished load ask the list to jump back to its first item,
     * and it is off by default.
     */
    class Refresh(val scrollToTop: Boolean = false) : ChatsEvent()
    object Scroll : ChatsEvent()
    object Loading : ChatsEvent()
    class LoadFinished(val scrollToTop: Boolean = false) : ChatsEvent()
    class Failure(val throwable: Throwable) : ChatsEvent()
    class ItemsLoaded(val chats: List<ChatItem>) : ChatsEvent()

    object Empty : ChatsEvent()

    object LoadFilters : ChatsEvent()
    class FiltersLoaded(val filters: List<ChatItem>) : ChatsEvent()
    class FilterChanged(val option: ChatItem) : ChatsEvent()

    object AddAdClicked : ChatsEvent()

    class ChatItemClicked(val item: ChatVM) : ChatsEvent()
    class ChatSelected(val item: ChatVM) : ChatsEvent()
    class ChatSwiped(val item: ChatVM) : ChatsEvent()
    class DeleteChatClicked(val item: ChatVM) : ChatsEvent()
    object DeleteSelectedClicked : ChatsEvent()
    object DeleteConfirmed : ChatsEvent()
    object Deleting : ChatsEvent()
    object ChatsDeleted : ChatsEvent()

    object ClearSelection : ChatsEvent()
    object Back : ChatsEvent()

    class Error(val throwable: Throwable) : ChatsEvent()
}
