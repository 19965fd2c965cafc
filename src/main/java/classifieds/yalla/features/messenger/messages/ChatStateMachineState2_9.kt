/*
 * Exposes ChatStateMachine.clickLinkAnalyticsSideEffect as an untyped two-argument function.
 */
package classifieds.yalla.features.messenger.messages

import io.reactivex.Observable

internal class ChatStateMachineState2_9(private val receiver: ChatStateMachine) : (Any?, Any?) -> Any? {

  fun applyClickLinkAnalyticsSideEffect(p0: Observable<Action>, p1: () -> State) = receiver.clickLinkAnalyticsSideEffect(p0, p1)

  /**
   * Casts the arguments in order; an argument of the wrong class throws ClassCastException here.
   */
  override fun invoke(p1: Any?, p2: Any?) = applyClickLinkAnalyticsSideEffect(
      p1 as Observable<Action>,
      p2 as () -> State
  )
}
