package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Chat thread updates (thread id to the thread's holder) for the screens that show a chat with
 * an ad's seller. Collectors filter the updates by the holder's adId.
 */
@Singleton
class ThreadOperations @Inject constructor() {

    private val threadUpdates = MutableSharedFlow<Pair<String, ChatIdHolder>>(extraBufferCapacity = 16)

    fun observeThreadUpdates(): Flow<Pair<String, ChatIdHolder>> = threadUpdates
}
