package conductor.router.commands

import com.bluelinelabs.conductor.Router

/**
 * Pops router backstack to its root screen.
 */
class PopToRoot : RouterCommand {

    override fun execute(router: Router) {
        router.popToRoot()
    }
}
