/*
 * Pushes a screen after removing every backstack entry whose controller's exact class is in the
 * drop set; subclasses do not match.
 */
package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import kotlin.reflect.KClass

/**
 * Pushes [screen] to host router while dropping screens of [dropScreens] classes.
 */
class PushScreenDroppingScreens(
    private val screen: ControllerScreen,
    private val dropScreens: Set<KClass<*>>
) : RouterCommand {

    override fun execute(router: Router) {
        // No drop classes means nothing to remove, so a plain push is enough.
        if (dropScreens.isEmpty()) {
            router.pushController(screen.routerTransaction())
        } else {
            val backstack = router.backstack
            backstack.removeAll { it.matchesDropScreen() }
            backstack.add(screen.routerTransaction())
            // Uses the new top's own push handler; last() cannot fail because a transaction was
            // just added.
            router.setBackstack(backstack, backstack.last().pushChangeHandler())
        }
    }

    private fun RouterTransaction.matchesDropScreen() = dropScreens.contains(this.controller::class)
}
