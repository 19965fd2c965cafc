package conductor.router.commands

import commands.KeyedActivityCommand

/**
 * Opens the activity that IntentFactory knows under [key], with [payload].
 */
class NavigateWithKey(override val key: String?, override val payload: Any?) : KeyedActivityCommand
