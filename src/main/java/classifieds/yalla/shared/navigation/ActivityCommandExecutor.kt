/*
 * Turns keyed activity commands into intents through IntentFactory and starts them from the held
 * Activity, which then finishes. Navigators call execute first and handle the command themselves
 * only when it returns false.
 */
package classifieds.yalla.shared.navigation

import android.app.Activity
import android.content.Intent
import commands.KeyedActivityCommand
import conductor.router.commands.ResultData

class ActivityCommandExecutor(private val handler: IntentFactory, private val activity: Activity) {
    private fun createIntent(key: String?, payload: Any?): Intent? {
        return handler.createIntent(activity, key, payload)
    }

    /**
     * Returns true only for a KeyedActivityCommand whose key produced an intent; any other
     * command, or a null intent, leaves the activity running.
     */
    fun execute(command: ResultData): Boolean {
        return if (command is KeyedActivityCommand) {
            val intent = createIntent(command.key, command.payload)
            if (intent != null) {
                activity.startActivity(intent)
                activity.finish()
                true
            } else false
        } else {
            false
        }
    }

    fun finish() {
        activity.finish()
    }
}
