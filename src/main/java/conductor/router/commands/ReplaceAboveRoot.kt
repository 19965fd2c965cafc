package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router

/**
 * Keeps the host router root, drops all backstack above root and pushes provided [screen] on top of it.
 */
class ReplaceAboveRoot(private val screen: ControllerScreen) : RouterCommand {

    override fun execute(router: Router) {
        // Only the bottom entry is kept; e.g. stack A,B,C becomes A followed by the new screen.
        val newBackstack = router.backstack
            .subList(0, 1)
            .toMutableList()
            .apply {
                add(screen.routerTransaction())
            }
        router.setBackstack(newBackstack, newBackstack.last().pushChangeHandler())
    }
}
