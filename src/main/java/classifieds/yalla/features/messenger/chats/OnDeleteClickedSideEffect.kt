/*
 * Turns onDeleteClickedSideEffect of a ChatsStateMachine into a plain Function2 of event stream
 * and current-state supplier, so it can sit in a list with the other side effects.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatsStateMachine.onDeleteClickedSideEffect
internal class OnDeleteClickedSideEffect(stateMachine: ChatsStateMachine?) :
    FunctionReferenceImpl(
        2,
        stateMachine,
        ChatsStateMachine::class.java,
        "onDeleteClickedSideEffect",
        "onDeleteClickedSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
        0
    ),
    Function2<Observable<ChatsEvent>, () -> ChatsLceState, Observable<ChatsEvent>> {

    /**
     * Delegates directly with both arguments. Building the wrapper with null makes this cast
     * throw.
     */
    override fun invoke(p0: Observable<ChatsEvent>, p1: () -> ChatsLceState): Observable<ChatsEvent> {
        return (this.receiver as ChatsStateMachine).onDeleteClickedSideEffect(p0, p1)
    }
}
