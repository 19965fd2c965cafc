/*
 * Holds the chat list screen's render state in two shapes that share the chat items, filter items,
 * delete-mode flag, chats marked for deletion and an optional error. MainLceState describes the
 * whole screen, while RequestLceState adds a separate error for a single request.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import common.ChatItem

/**
 * Sealed, so a when over the state must handle both shapes.
 */
sealed class ChatsLceState {

  abstract val chats: List<ChatItem>
  abstract val filter: List<ChatItem>
  abstract val isDeleteMode: Boolean
  abstract val chatsToDelete: List<ChatIdHolder>
  abstract val errorBag: ErrorBag?

  class ErrorBag(
      val isError: Boolean = false,
      val errorMsg: String = "",
      val isDismissible: Boolean = false
  )

  /**
   * showEmpty is derived from the earlier arguments unless it is passed. It is true only when
   * chats is empty, isLoading is false and errorBag is null, so an empty list that is still
   * loading does not show the empty view. chatFilter has no default and must always be supplied.
   */
  data class MainLceState(
      override val chats: List<ChatItem> = listOf(),
      override val filter: List<ChatItem> = listOf(),
      override val isDeleteMode: Boolean = false,
      override val chatsToDelete: List<ChatIdHolder> = listOf(),
      override val errorBag: ErrorBag? = null,
      val isLoading: Boolean = false,
      val isRenderWholeState: Boolean = false,
      val showEmpty: Boolean = chats.isEmpty() && !isLoading && errorBag == null,
      val chatFilter: ChatFilter,
      val scrollToTop: Boolean = false
  ) : ChatsLceState()

  data class RequestLceState(
      override val chats: List<ChatItem>,
      override val filter: List<ChatItem>,
      override val isDeleteMode: Boolean,
      override val chatsToDelete: List<ChatIdHolder>,
      override val errorBag: ErrorBag?,
      val isLoading: Boolean = false,
      val requestErrorBag: ErrorBag? = null,
      val scrollToTop: Boolean = false
  ) : ChatsLceState()
}
