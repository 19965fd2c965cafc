package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router

/**
 * Does nothing if the provided screen's [ControllerScreen.isSingleTop] = true
 * and this screen is already on top, otherwise just pushes the screen to host router.
 */
class PushScreenUnlessTop(private val screen: ControllerScreen) : RouterCommand {

    override fun execute(router: Router) {
        // Screens not marked single top are always pushed, even when the same key is on top.
        if (screen.singleTop) {
            val top = router.backstack.lastOrNull()
            // A null top never equals the key, so the screen is pushed.
            if (top?.tag() == screen.screenKey) {
                return
            }
        }
        router.pushController(screen.routerTransaction())
    }
}
