/*
 * Packages onSwipeDeleteNotificationSideEffect of a ChatsStateMachine as a Function2 that receives
 * the event stream and a supplier of the latest state and returns the events that side effect
 * emits.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatsStateMachine.onSwipeDeleteNotificationSideEffect
internal class OnSwipeDeleteNotificationSideEffect(stateMachine: ChatsStateMachine?) :
    FunctionReferenceImpl(
        2,
        stateMachine,
        ChatsStateMachine::class.java,
        "onSwipeDeleteNotificationSideEffect",
        "onSwipeDeleteNotificationSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
        0
    ),
    Function2<Observable<ChatsEvent>, () -> ChatsLceState, Observable<ChatsEvent>> {

    /**
     * Calls through with both arguments untouched. If the wrapper was built with a null machine,
     * this cast throws.
     */
    override fun invoke(p0: Observable<ChatsEvent>, p1: () -> ChatsLceState): Observable<ChatsEvent> {
        return (this.receiver as ChatsStateMachine).onSwipeDeleteNotificationSideEffect(p0, p1)
    }
}
