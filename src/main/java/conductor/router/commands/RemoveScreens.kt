/*
 * Removes every entry whose controller's exact class is in the set, then reapplies the remaining
 * backstack.
 */
package conductor.router.commands

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import kotlin.reflect.KClass

/**
 * Removes screens with provided classes from router backstack.
 */
class RemoveScreens(private val screens: Set<KClass<*>>) : RouterCommand {

    override fun execute(router: Router) {
        if (screens.isEmpty()) return

        val backstack = router.backstack
        backstack.removeAll { it.matchesScreen() }
        // If every entry was removed, the list is empty and a null handler is passed.
        router.setBackstack(backstack, backstack.lastOrNull()?.pushChangeHandler())
    }

    private fun RouterTransaction.matchesScreen() = screens.contains(this.controller::class)
}
