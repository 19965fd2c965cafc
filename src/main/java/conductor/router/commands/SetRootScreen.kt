package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router

/**
 * Sets [screen] into host router as its root.
 */
class SetRootScreen(private val screen: ControllerScreen) : RouterCommand {

    override fun execute(router: Router) {
        // routerTransaction() is called on every execute; nothing is cached here.
        router.setRoot(screen.routerTransaction())
    }
}
