package classifieds.yalla.features.messenger.unread_counter

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.messenger.data.api.requests.UnreadMessageCountRequest
import javax.inject.Inject

/** Syncs the messenger's unread counters with the server and clears them on log-out. */
class UnreadCounterOperations @Inject constructor(
    private val apiManager: APIManagerType,
    private val unreadCounterStorage: ChatUnreadCounterStorage
) {

    suspend fun syncUnreadCounter() {
        unreadCounterStorage.setCounter(apiManager.totalUnreadCount(UnreadMessageCountRequest()).count)
    }

    fun reset() {
        unreadCounterStorage.resetCounters()
    }
}
