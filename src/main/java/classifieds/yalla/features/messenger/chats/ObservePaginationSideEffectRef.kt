/*
 * Turns the bound ChatsStateMachine's observePaginationSideEffectAndListenForStorageChanges into a
 * Function2, so it can be passed like the other side-effect references that take the action stream
 * and a state supplier.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ObservePaginationSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "observePaginationSideEffectAndListenForStorageChanges",
    "observePaginationSideEffectAndListenForStorageChanges(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        // The name and signature strings above must match this method's name, which differs from
        // the class name.
        return (this.receiver as ChatsStateMachine).observePaginationSideEffectAndListenForStorageChanges(actions, state)
    }
}
