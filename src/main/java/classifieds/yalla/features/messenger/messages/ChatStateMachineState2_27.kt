/*
 * Exposes ChatStateMachine.reducer as an untyped two-argument function.
 */
package classifieds.yalla.features.messenger.messages

internal class ChatStateMachineState2_27(private val receiver: ChatStateMachine) : (Any?, Any?) -> Any? {

  fun applyReducer(p0: State, p1: Action) = receiver.reducer(p0, p1)

  /**
   * Expects the State first and the Action second.
   */
  override fun invoke(p1: Any?, p2: Any?) = applyReducer(
      p1 as State,
      p2 as Action
  )
}
