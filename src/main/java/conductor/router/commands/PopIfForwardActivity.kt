package conductor.router.commands

import com.bluelinelabs.conductor.Router

/**
 * Pops controller from router backstack if it's [ForwardActivityScreen]
 */
class PopIfForwardActivity : RouterCommand {

    override fun execute(router: Router) {
        val backstack = router.backstack
        // An empty backstack leaves nothing to pop, so the router is left untouched.
        val lastBackstackEntry = backstack.lastOrNull() ?: return
        // Only the top entry is checked; a marker screen lower down stays in place.
        if (lastBackstackEntry.controller is ForwardActivityScreen) {
            backstack.removeAt(backstack.lastIndex)
            router.setBackstack(backstack, null)
        }
    }

    /**
     * Just a marker intended to use with [PopIfForwardActivity]
     */
    interface ForwardActivityScreen
}
