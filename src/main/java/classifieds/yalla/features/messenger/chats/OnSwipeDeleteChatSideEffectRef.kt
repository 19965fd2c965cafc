/*
 * Lets onSwipeDeleteChatSideEffect of a bound ChatsStateMachine be passed as a Function2 that maps
 * actions and a state supplier to the side effect's actions.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSwipeDeleteChatSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "onSwipeDeleteChatSideEffect",
    "onSwipeDeleteChatSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        // Nothing happens here beyond the cast and the call, and any stream logic lives in the
        // machine method.
        return (this.receiver as ChatsStateMachine).onSwipeDeleteChatSideEffect(actions, state)
    }
}
