/*
 * Keeps a list of live activities in creation order and hands the most recently created one that
 * is still alive to the Toaster as its context, or null once none remain.
 */
package classifieds.yalla.shared

import android.app.Activity
import android.app.Application
import android.os.Bundle
import toast.Toaster
import java.util.LinkedList

class ActivityTracker(
    private val toaster: Toaster
) : Application.ActivityLifecycleCallbacks {

    /**
     * Ordered oldest to newest, so the last element is always the one passed to the toaster.
     */
    private val activities: LinkedList<Activity> = LinkedList()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
        toaster.setContext(activities.peekLast())
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        // peekLast returns null on an empty list, which clears the toaster's context.
        toaster.setContext(activities.peekLast())
    }
}
