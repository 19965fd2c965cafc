/*
 * Presents ChatsStateMachine.observeRefreshSideEffect as a Function2 over the action stream and a
 * state supplier, producing the side effect's action stream.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ObserveRefreshSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "observeRefreshSideEffect",
    "observeRefreshSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        // The receiver is cast back to ChatsStateMachine. It is always the instance given to the
        // constructor, so the cast holds.
        return (this.receiver as ChatsStateMachine).observeRefreshSideEffect(actions, state)
    }
}
