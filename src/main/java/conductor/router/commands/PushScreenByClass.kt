package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.Screen
import com.bluelinelabs.conductor.Router
import navigation.KeyedItem

/**
 * Pushes a screen created from the passed [screenClass] to router
 */
class PushScreenByClass(private val screenClass: KeyedItem) : RouterCommand {

    override fun execute(router: Router) {
        // Screen.fromClass runs on each execute, not once when the command is created.
        router.N(Screen.fromClass(screenClass))
    }
}
