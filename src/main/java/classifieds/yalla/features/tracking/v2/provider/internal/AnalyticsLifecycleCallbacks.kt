/*
 * Ties event observation to activity lifetime. The first created activity starts observation, and
 * destroying the last listed activity disposes the operations, so the list size acts as a
 * reference count.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import java.util.LinkedList

class AnalyticsLifecycleCallbacks(
    private val operations: AnalyticsInternalOperations
) : Application.ActivityLifecycleCallbacks {

    private val activities = LinkedList<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The check runs before the add, so startObserveEvents fires only when the count goes from
        // zero to one.
        if (activities.size == 0) {
            operations.startObserveEvents()
        }

        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing first means dispose runs exactly when the list becomes empty.
        activities.remove(activity)
        if (activities.size == 0) {
            operations.dispose()
        }
    }


    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
