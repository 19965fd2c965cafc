package classifieds.yalla.features.subscriptions.searches

import classifieds.yalla.data.api.APIManager
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Number of saved searches with new ads, as the server last reported it; never below 0.
 */
class SubscriptionsUnreadCounterStorage(
    private val apiManager: APIManager,
    private val coroutineDispatchers: CoroutineDispatchers
) : home.SubscriptionsUnreadCounter {

    private val counter = MutableStateFlow(0)

    fun getUnreadCount(): Flow<Int> = counter

    fun unreadCount(): Flow<Int> = counter

    val unreadCounter: StateFlow<Int> get() = counter

    fun updateUnreadCounter(count: Int) {
        counter.value = count
    }

    suspend fun fetchUnreadCount() {
        val response = withContext(coroutineDispatchers.io) { apiManager.getSubscriptionsUnreadCount() }
        counter.value = response.count
    }

    suspend fun refreshUnreadCount() = fetchUnreadCount()

    // One saved search was opened, so one less has unseen ads.
    fun markRead() {
        counter.update { (it - 1).coerceAtLeast(0) }
    }

    fun resetUnreadCount() {
        counter.value = 0
    }
}
