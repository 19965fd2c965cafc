package feed.items

import kotlinx.coroutines.CoroutineScope

/**
 * The home feed's switch-to-Poland banner for users in Ukraine.
 */
interface FeedUkraineDelegate {
    fun observeUkraine(scope: CoroutineScope)
}
