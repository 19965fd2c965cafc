package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.Screen
import com.bluelinelabs.conductor.Router
import kotlin.reflect.KClass

/**
 * Pushes a screen created from the passed [screenClass] to router
 */
class PushScreenByClass(private val screenClass: KClass<*>) : RouterCommand {

    override fun execute(router: Router) {
        // Screen.fromClass runs on each execute, not once when the command is created.
        router.popToTag(Screen.screenKeyFor(screenClass))
    }
}
