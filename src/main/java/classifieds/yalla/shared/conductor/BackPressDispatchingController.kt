package classifieds.yalla.shared.conductor

import classifieds.yalla.shared.conductor.ui.BackPressHandler
import com.bluelinelabs.conductor.ControllerArgs

/**
 * A controller that routes back presses: when a child router holds a single controller the presenter
 * handles it, otherwise child controllers that handle back presses are notified before the default handling.
 */
abstract class BackPressDispatchingController(
    presenter: BasePresenter<*>,
    args: ControllerArgs?
) : MvpController<BasePresenter<*>>(presenter, args) {

    override fun onBackPressed(): Boolean {
        for (router in getChildRouters()) {
            val backstackSize = router.backstackSize
            // Routers with an empty backstack are skipped.
            if (backstackSize > 0) {
                if (backstackSize == 1) {
                    // The first single-controller router ends the loop, so later routers are never
                    // checked.
                    return presenter.onBackPressed()
                } else {
                    // Handlers are notified from the top of the stack until one handles the press;
                    // otherwise the loop moves to the next router.
                    for (routerTransaction in router.backstack.asReversed()) {
                        val childController = routerTransaction.controller
                        if (childController is BackPressHandler && childController.onBackPressed()) {
                            return true
                        }
                    }
                }
            }
        }
        return super.onBackPressed()
    }
}
