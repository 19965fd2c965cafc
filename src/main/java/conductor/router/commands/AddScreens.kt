/*
 * Appends each screen's transaction above the current backstack in list order, so the last screen
 * ends up on top, passing no explicit change handler.
 */
package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router

/**
 * Adds [screens] to host router.
 */
class AddScreens(private val screens: List<ControllerScreen>) : RouterCommand {

    override fun execute(router: Router) {
        val backstack = router.backstack
        backstack.addAll(screens.map { it.routerTransaction() })
        router.setBackstack(backstack, null)
    }
}
