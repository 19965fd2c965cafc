/*
 * Wraps a ChatsStateMachine as a two-argument function that takes the event stream and a
 * current-state supplier, so deleteChatsSideEffect can be handed to code expecting a Function2
 * side effect.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChatsStateMachine.deleteChatsSideEffect
internal class DeleteChatsSideEffect(stateMachine: ChatsStateMachine?) :
    FunctionReferenceImpl(
        2,
        stateMachine,
        ChatsStateMachine::class.java,
        "deleteChatsSideEffect",
        "deleteChatsSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
        0
    ),
    Function2<Observable<ChatsEvent>, () -> ChatsLceState, Observable<ChatsEvent>> {

    /**
     * Forwards both arguments unchanged. A null stateMachine makes this cast throw.
     */
    override fun invoke(p0: Observable<ChatsEvent>, p1: () -> ChatsLceState): Observable<ChatsEvent> {
        return (this.receiver as ChatsStateMachine).deleteChatsSideEffect(p0, p1)
    }
}
