/*
 * Exposes navigateToMessagesClickedSideEffect of a given ChatsStateMachine as a Function2 from the
 * event stream and a state supplier to a new event stream, so it can be registered among the
 * machine's side effects.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatsStateMachine.navigateToMessagesClickedSideEffect
internal class NavigateToMessagesClickedSideEffect(stateMachine: ChatsStateMachine?) :
    FunctionReferenceImpl(
        2,
        stateMachine,
        ChatsStateMachine::class.java,
        "navigateToMessagesClickedSideEffect",
        "navigateToMessagesClickedSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
        0
    ),
    Function2<Observable<ChatsEvent>, () -> ChatsLceState, Observable<ChatsEvent>> {

    /**
     * Passes both arguments straight through. The cast throws when the wrapper was built with
     * null.
     */
    override fun invoke(p0: Observable<ChatsEvent>, p1: () -> ChatsLceState): Observable<ChatsEvent> {
        return (this.receiver as ChatsStateMachine).navigateToMessagesClickedSideEffect(p0, p1)
    }
}
