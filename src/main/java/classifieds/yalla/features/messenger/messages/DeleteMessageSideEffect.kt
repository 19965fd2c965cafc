/*
 * Deletes the selected message through the send-message operations and returns nothing.
 */
package classifieds.yalla.features.messenger.messages

suspend fun ChatStateMachine.deleteMessageSideEffect(action: MessagesAction.MessageSelected) {
    sendMessageOperations.deleteMessage(action.message)
}
