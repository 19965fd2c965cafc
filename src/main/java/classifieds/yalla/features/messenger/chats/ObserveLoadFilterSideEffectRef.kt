/*
 * Wraps the observeLoadFilterSideEffect method of a bound ChatsStateMachine as a two-argument
 * function that turns actions plus a state supplier into new actions.
 */
package classifieds.yalla.features.messenger.chats

import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The superclass arguments record arity 2, the receiver, the owner class, the method name and the
 * JVM signature of the referenced method.
 */
internal class ObserveLoadFilterSideEffectRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "observeLoadFilterSideEffect",
    "observeLoadFilterSideEffect(Lio/reactivex/Observable;Lkotlin/jvm/functions/Function0;)Lio/reactivex/Observable;",
    0
), Function2<Observable<Action>, () -> State, Observable<Action>> {
    override fun invoke(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return this.applySideEffect(actions, state)
    }

    fun applySideEffect(actions: Observable<Action>, state: () -> State): Observable<Action> {
        return (this.receiver as ChatsStateMachine).observeLoadFilterSideEffect(actions, state)
    }
}
