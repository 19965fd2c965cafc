package conductor.router.commands

import android.app.Activity
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen

/**
 * Hands the available activity to [screen] using [PackageAwareScreen.onActivityAvailable].
 */
data class ForwardActivity(private val screen: PackageAwareScreen) : ActivityLauncher {

    /**
     * The activity is passed straight on; this class keeps no reference to it.
     */
    override fun onActivityAvailable(activity: Activity) {
        screen.onActivityAvailable(activity)
    }
}
