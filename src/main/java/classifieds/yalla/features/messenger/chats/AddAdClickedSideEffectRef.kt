/*
 * Lets ChatsStateMachine.addAdClickedSideEffect be passed as a plain two-argument function from an
 * action stream and a state supplier to a new action stream.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddAdClickedSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "addAdClickedSideEffect",
    "addAdClickedSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        // The cast succeeds because the constructor stores a ChatsStateMachine as the bound
        // receiver, and invoke delegates here.
        return (this.receiver as ChatsStateMachine).addAdClickedSideEffect(actions, state)
    }
}
