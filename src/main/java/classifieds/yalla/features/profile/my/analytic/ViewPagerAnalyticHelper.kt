/*
 * Runs an action only when the pager page registered for a class is current; until then the action
 * is queued. registerKey ties a class to a hash and a position. setCurrentKey marks that pair
 * current and runs its queued actions. perform silently drops an action whose class was never
 * registered, so registerKey must come first.
 */
package classifieds.yalla.features.profile.my.analytic

import app.feedbanner.FeedBannerViewPagerAnalyticHelper

class ViewPagerAnalyticHelper : FeedBannerViewPagerAnalyticHelper {

    private val pendingActions = mutableMapOf<KeyHolder, MutableList<() -> Unit>>()
    private val classPendingFilter = mutableMapOf<Class<*>, KeyHolder>()

    private val currentPositions = mutableListOf<KeyHolder>()

    override fun perform(clazz: Class<*>, action: () -> Unit) {
        val key = classPendingFilter[clazz] ?: return
        if (currentPositions.any { it.position == key.position && it.hash == key.hash }) {
            action.invoke()
        } else {
            pendingActions.getOrPut(key, { mutableListOf() }).plusAssign(action)
        }
    }

    fun registerKey(clazz: Class<*>, position: Int, hash: String) {
        classPendingFilter[clazz] = KeyHolder(hash, position)
    }

    fun setCurrentKey(position: Int, hash: String) {
        // Only one position per hash stays current. For example, moving hash h from 0 to 1 drops
        // (h, 0), and actions queued for it then wait.
        currentPositions.removeIf { it.hash == hash }
        val key = KeyHolder(hash, position)
        currentPositions.add(key)
        pendingActions[key]?.let { actions ->
            actions.forEach { it.invoke() }
            actions.clear()
        }
    }

    private data class KeyHolder(val hash: String, val position: Int)

}
