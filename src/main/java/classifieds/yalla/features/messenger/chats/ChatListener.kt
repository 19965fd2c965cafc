/*
 * Chat row callbacks: click handlers default to no-ops, while selection toggling and read-marking
 * must return an updated ChatVM.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM

interface ChatListener {

    fun onChatClicked(viewModel: ChatVM) {}

    fun onChatLongClicked(viewModel: ChatVM) {}

    fun toggleChatSelection(chat: ChatVM): ChatVM

    fun markChatRead(chat: ChatVM): ChatVM
}
