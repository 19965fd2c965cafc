/*
 * Runs click actions for a class once its expected hash and position are published. registerKey
 * sets each class's expected pair. perform runs an action at once if that exact pair is published,
 * or queues it. publishKey replaces any earlier entry with the same hash, then runs and clears the
 * actions queued for that exact pair.
 */
package app.actionqueue

import app.click.ClickAction
import app.feedbanner.FeedBannerViewPagerAnalyticHelper

/*
 * Runs an action for a registered class once its key has been published,
 * or queues it until the matching key is published.
 */
class ActionRegistry : FeedBannerViewPagerAnalyticHelper {

    private data class KeyHolder(
        val hash: String,
        val position: Int
    )

    private val pendingActions: LinkedHashMap<KeyHolder, MutableList<ClickAction>> = LinkedHashMap()
    private val holdersByClass: LinkedHashMap<Class<*>, KeyHolder> = LinkedHashMap()
    private val registeredKeys = mutableListOf<KeyHolder>()

    override fun perform(clazz: Class<*>, action: ClickAction) {
        /**
         * A class with no registered key drops the action without queueing it.
         */
        val holder = holdersByClass[clazz] ?: return
        if (registeredKeys.any { hashMatches(it.hash, holder) && it.position == holder.position }) {
            action.invoke()
        } else {
            pendingActions.getOrPut(holder) { mutableListOf() }.add(action)
        }
    }

    fun registerKey(clazz: Class<*>, position: Int, hash: String) {
        holdersByClass[clazz] = KeyHolder(hash, position)
    }

    fun publishKey(position: Int, hash: String) {
        // Only one position is kept per hash, so publishing hash h at 3 after h at 1 makes later
        // actions expecting (h, 1) queue.
        registeredKeys.removeIf { hashMatches(hash, it) }
        val holder = KeyHolder(hash, position)
        registeredKeys.add(holder)
        pendingActions[holder]?.apply {
            forEach { it.invoke() }
            clear()
        }
    }

    private fun hashMatches(key: String?, holder: KeyHolder): Boolean {
        return holder.hash == key
    }
}
