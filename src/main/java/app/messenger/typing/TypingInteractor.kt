/*
 * Links chat typing to storage, scheduling and the network: it stores a per-thread flag, passes
 * typing tasks on to TypingTaskScheduler and sends a typing request for a chat's feed. Each call
 * stands alone and none needs another first.
 */
package app.messenger.typing

import io.reactivex.disposables.Disposable
import storage.ChatStorage
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.data.api.requests.TypingRequest

class TypingInteractor(
    private val chatStorage: ChatStorage,
    private val api: APIManagerType,
    private val typingTaskScheduler: TypingTaskScheduler
) {

    fun updateThreadFlag(chatIdHolder: ChatIdHolder, flag: Boolean) {
        chatStorage.setThreadFlag(chatIdHolder.threadId, flag)
    }

    /**
     * Returns the scheduler's single shared Disposable, the same object for every call.
     */
    fun scheduleTyping(typing: TypingTask): Disposable {
        return typingTaskScheduler.schedule(typing)
    }

    suspend fun sendTypingRequest(holder: ChatIdHolder) {
        // Only feedId and feedType go into the request; threadId is used just for the stored flag.
        api.typing(TypingRequest(feedId = holder.feedId, feedType = holder.feedType))
    }
}
