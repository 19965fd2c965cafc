package classifieds.yalla.shared.conductor

import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction

/**
 * A transaction for a new controller of [controllerClass], built by the installed
 * [ControllerFactory] with [args].
 */
fun RouterTransaction.Companion.with(controllerClass: Class<*>, args: Any?): RouterTransaction =
    RouterTransaction.with(ControllerFactory.newController(controllerClass, args))

/** True while the router is attached to an activity, directly or through its host controller. */
fun Router.hasHost(): Boolean = activity != null

/** True while the router's activity is alive and not finishing. */
fun Router.isActive(): Boolean = activity?.isFinishing == false

/**
 * Shows the child router for tab [tag] in [container] instead of [current]. Each tab keeps its own
 * router and backstack: the current one lets go of its views and is re-attached when its tab is
 * shown again. [reset] or an empty router starts the tab over from [rootTransaction].
 */
fun Controller.switchChildRouterForTab(
    container: ViewGroup,
    tag: String,
    current: Router?,
    reset: Boolean,
    rootTransaction: () -> RouterTransaction?,
): Router? {
    val router = getChildRouter(container, tag)
    current?.let {
        it.prepareForHostDetach()
        // When the host comes back from under a full-screen controller, it re-attaches every tab
        // router marked above, so the tab shown next may be attached already: marked as well, its
        // views come back after this clears the container.
        router.prepareForHostDetach()
        container.removeAllViews()
    }
    if (reset || !router.hasRootController()) {
        rootTransaction()?.let { router.setRoot(it) }
    } else {
        router.rebindIfNeeded()
    }
    return router
}
