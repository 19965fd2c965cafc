package conductor.router.commands

import com.bluelinelabs.conductor.Router

/**
 * Clears whole router backstack.
 */
class ClearBackstack : RouterCommand {

    override fun execute(router: Router) {
        // When t() returns false, the backstack is left as it is.
        if (router.t()) {
            router.L()
        }
    }
}
