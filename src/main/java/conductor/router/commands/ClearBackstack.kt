package conductor.router.commands

import com.bluelinelabs.conductor.Router
import classifieds.yalla.shared.conductor.hasHost

/**
 * Clears whole router backstack.
 */
class ClearBackstack : RouterCommand {

    override fun execute(router: Router) {
        // When t() returns false, the backstack is left as it is.
        if (router.hasHost()) {
            router.setBackstack(emptyList(), null)
        }
    }
}
