package classifieds.yalla.features.messenger.chats

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that sends the router to the "chat_list" screen key.
 */
internal class AddAdClickedSuspendBlock(
    private val machine: ChatsStateMachine,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first parameter is left at its default value.
        machine.appRouter.navigateToPosting(source = "chat_list")
    }
}
