package commands

import conductor.router.commands.ResultData

/** Opens the activity that IntentFactory knows under [key], with [payload]. */
interface KeyedActivityCommand : ResultData {
    val key: String?
    val payload: Any?
}
