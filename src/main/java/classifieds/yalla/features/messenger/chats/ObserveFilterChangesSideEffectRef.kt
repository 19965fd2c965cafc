/*
 * Binds a ChatsStateMachine so its observeFilterChangesSideEffect can be handed around as a
 * Function2 from the action stream and a state supplier to an action stream.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ObserveFilterChangesSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "observeFilterChangesSideEffect",
    "observeFilterChangesSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    /**
     * Forwards to applySideEffect, so calling through Function2 and calling applySideEffect
     * directly give the same stream.
     */
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return (this.receiver as ChatsStateMachine).observeFilterChangesSideEffect(actions, state)
    }
}
