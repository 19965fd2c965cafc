/*
 * Sends a typing request for the chat id holder of the current state.
 */
package classifieds.yalla.features.messenger.messages

private suspend fun sendTypingRequestForState(chatSMIO: ChatStateMachine, state: () -> MessagesState) {
    chatSMIO.typingOperations.sendTypingRequest(state().chatVM.chatIdHolder)
}
