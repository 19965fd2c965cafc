/*
 * Makes ChatsStateMachine.observeTabChangedSideEffect callable as a two-argument function from an
 * action stream and a state supplier to an action stream.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ObserveTabChangedSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "observeTabChangedSideEffect",
    "observeTabChangedSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    /**
     * The Function2 entry point and applySideEffect both end in the same machine call, with the
     * arguments unchanged.
     */
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return (this.receiver as ChatsStateMachine).observeTabChangedSideEffect(actions, state)
    }
}
