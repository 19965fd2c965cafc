/*
 * Dispatches navigation results for a screen with a single Conductor router.
 * ActivityCommandExecutor gets each command first, and only commands it declines reach the router,
 * an activity launcher or back handling. Navigator and executor hold the same activity, so
 * finish() closes that activity.
 */
package classifieds.yalla.shared.navigation

import androidx.fragment.app.FragmentActivity
import com.bluelinelabs.conductor.Router
import conductor.router.commands.ActivityLauncher
import commands.NavigateBack
import conductor.router.commands.ResultData
import conductor.router.commands.RouterCommand
import app.navigation.Callback2

open class MainNavigator(
    private val activity: FragmentActivity,
    private val router: Router
) : Callback2 {
    private val activityExecutor: ActivityCommandExecutor
    private val intentFactory: IntentFactory

    init {
        this.intentFactory = IntentFactory()
        activityExecutor = ActivityCommandExecutor(intentFactory, activity)
    }

    override fun onResult(command: ResultData) {
        if (!activityExecutor.execute(command)) {
            if (command is RouterCommand) {
                command.execute(router)
            } else if (command is ActivityLauncher) {
                command.launch(activity)
            } else if (command is NavigateBack && !router.handleBack()) {
                finish()
            }
        }
    }

    /**
     * onResult ends a failed back through this method, so an override changes what happens when
     * the last screen is left.
     */
    open fun finish() {
        activityExecutor.finish()
    }

}
