package hooks

import android.app.Activity

/**
 * The point where per-activity hooks are installed, before the activity's own onCreate runs.
 * No hook is registered yet.
 */
object ActivityLifecycleHooks {

    fun install(activity: Activity) {
    }
}
