/*
 * Singleton function reference to the Action.ChatsDeleted constructor that turns a list of
 * ChatIdHolder into a ChatsDeleted action.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import kotlin.jvm.internal.FunctionReferenceImpl

internal object StorageChangesMapper : FunctionReferenceImpl(
    1,
    Action.ChatsDeleted::class.java,
    "<init>",
    "<init>(Ljava/util/List;)V",
    0
), Function1<List<ChatIdHolder>, Action> {
    /**
     * An empty list still yields a ChatsDeleted action, holding no ids.
     */
    override fun invoke(objects: List<ChatIdHolder>): Action = toStorageChanges(objects)

    fun toStorageChanges(objects: List<ChatIdHolder>): Action.ChatsDeleted {
        return Action.ChatsDeleted(objects)
    }
}
