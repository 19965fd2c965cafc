/*
 * Keeps the activities that have been created and not yet destroyed, in creation order. After each
 * create or destroy it hands the most recently created surviving activity to AnalyticsCore as the
 * current one. The other lifecycle callbacks are ignored.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

class ActivityTracker constructor(private val firebaseAnalyticsCore: AnalyticsCore): Application.ActivityLifecycleCallbacks {

    private val activities = LinkedList<Activity>()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activities.add(activity)
        firebaseAnalyticsCore.setCurrentActivity(activities.peekLast())
    }

    override fun onActivityDestroyed(activity: Activity) {
        // remove drops only the first matching entry. peekLast returns null once the list is
        // empty, which clears the core's current activity.
        activities.remove(activity)
        firebaseAnalyticsCore.setCurrentActivity(activities.peekLast())
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

}
