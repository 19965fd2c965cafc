/*
 * Suspending callable that hands statusOperations the current state's chatVM together with the
 * machine's own chatVM.
 */
package classifieds.yalla.features.messenger.messages

internal class ChatStateMachineUpdateUnreadMessagesPointerSideEffect1_1(
  private val machine: ChatStateMachine,
  private val state: () -> MessagesLceState
) {

  suspend operator fun invoke() {
    // The state supplier is read on each call.
    machine.statusOperations
        .updateUnreadMessagesPointer(state().chatVM, machine.chatVM)
  }
}
