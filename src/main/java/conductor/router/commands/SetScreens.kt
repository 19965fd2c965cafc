/*
 * Replaces the whole backstack with the given screens' transactions in list order, last on top,
 * passing no explicit change handler.
 */
package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router

/**
 * Replaces host backstack with [screens].
 */
class SetScreens(private val screens: List<ControllerScreen>) : RouterCommand {

    override fun execute(router: Router) {
        val backstack = router.backstack
        // Clearing first drops every earlier entry, including the root.
        backstack.clear()
        backstack.addAll(screens.map { it.routerTransaction() })
        router.setBackstack(backstack, null)
    }
}
