/*
 * Gives each subclass its own CommandQueue, and sendCommand holds commands there until a receiver
 * registers.
 */
package app.navigation

import conductor.router.commands.ResultData

abstract class BaseCommandRouter {

    val router: CommandQueue = CommandQueue()

    protected fun sendCommand(command: ResultData) = router.dispatch(command)
}
