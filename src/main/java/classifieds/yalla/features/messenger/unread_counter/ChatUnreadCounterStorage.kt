package classifieds.yalla.features.messenger.unread_counter

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/** Unread counts of the messenger: chats and trigger (notification) chats; never below 0. */
class ChatUnreadCounterStorage @Inject constructor() {

    private val chatCounter = MutableStateFlow(0)
    private val triggerCounter = MutableStateFlow(0)

    fun getCounterFlow(): StateFlow<Int> = chatCounter

    fun getTriggerCounterFlow(): StateFlow<Int> = triggerCounter

    fun incrementCounter(count: Int) {
        chatCounter.update { it + count }
    }

    fun setCounter(count: Int) {
        chatCounter.value = count.coerceAtLeast(0)
    }

    fun decreaseUnreadChatCount(count: Int) {
        chatCounter.update { (it - count).coerceAtLeast(0) }
    }

    fun decreaseUnreadTriggerCount(count: Int) {
        triggerCounter.update { (it - count).coerceAtLeast(0) }
    }

    fun resetCounters() {
        chatCounter.value = 0
        triggerCounter.value = 0
    }
}
