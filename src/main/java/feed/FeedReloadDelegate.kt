package feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Counts pending feed reloads (e.g. after an account change); the feed reloads while the count is
 * not 0 and resets it afterwards.
 */
interface FeedReloadDelegate {
    fun observeReloadCount(): StateFlow<Int>

    fun subscribeForReloadEvent(scope: CoroutineScope, action: () -> Unit)

    fun incrementReloadCount()

    fun resetReloadCount()
}
