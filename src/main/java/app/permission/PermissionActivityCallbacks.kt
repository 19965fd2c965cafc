package app.permission

import classifieds.yalla.shared.activity.BaseActivity
import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

class PermissionActivityCallbacks(
    private val permissions: ReactivePermissionRequester
) : Application.ActivityLifecycleCallbacks {

    /**
     * Live activities in creation order; the last entry is always the newest one.
     */
    private val activityStack = LinkedList<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)

        // Only a BaseActivity becomes the requester's target; otherwise the previously set
        // activity stays in use.
        activityStack.peekLast()?.let {
            if (it is BaseActivity) {
                permissions.setActivity(it)
            }
        }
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
        activityStack.remove(activity)

        // The newest BaseActivity still alive becomes the target; with none left the target is
        // cleared, so the destroyed activity is not kept.
        permissions.setActivity(activityStack.lastOrNull { it is BaseActivity } as BaseActivity?)
    }
}
