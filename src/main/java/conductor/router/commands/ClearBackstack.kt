package conductor.router.commands

import com.bluelinelabs.conductor.Router
import classifieds.yalla.shared.conductor.hasHost

/**
 * Clears whole router backstack.
 */
class ClearBackstack : RouterCommand {

    override fun execute(router: Router) {
        // Without a root controller the backstack is left as it is; otherwise everything above
        // the root is popped.
        if (router.hasRootController()) {
            router.popToRoot()
        }
    }
}
