/*
 * Exposes ChatsStateMachine.reducer as a Function2 from the current State and an Action to the
 * next State, bound to one machine instance.
 */
package classifieds.yalla.features.messenger.chats

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReducerRef(
    receiver: ChatsStateMachine
) : FunctionReferenceImpl(
    2,
    receiver,
    ChatsStateMachine::class.java,
    "reducer",
    "reducer(Lclassifieds/yalla/features/messenger/chats/State;Lclassifieds/yalla/features/messenger/chats/Action;)Lclassifieds/yalla/features/messenger/chats/State;",
    0
), Function2<State, Action, State> {
    override fun invoke(state: State, event: Action): State {
        return this.applyReducer(state, event)
    }

    fun applyReducer(state: State, event: Action): State {
        // Returns the machine reducer's result unchanged, and this wrapper keeps no state of its
        // own.
        return (this.receiver as ChatsStateMachine).reducer(state, event)
    }
}
