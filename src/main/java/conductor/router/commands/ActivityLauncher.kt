package conductor.router.commands

import android.app.Activity

/** A command the navigator runs with its activity, e.g. starting another one. */
interface ActivityLauncher : ResultData {
    fun onActivityAvailable(activity: Activity)

    fun launch(activity: Activity) = onActivityAvailable(activity)
}
