/*
 * Lifecycle listener that shows the parent's tab menu just before a ChatsController's view
 * attaches; for other controllers, or a parent that is not a TabMenuContainerHolder, it does
 * nothing.
 */
package classifieds.yalla.shared.conductor

import android.view.View
import classifieds.yalla.features.main.TabMenuContainerHolder
import classifieds.yalla.features.messenger.chats.ChatsController
import com.bluelinelabs.conductor.Controller

class ChatsTabMenuListener : Controller.LifecycleListener() {
    override fun preAttach(controller: Controller, view: View) {
        if (controller is ChatsController) {
            // show TabMenu
            getParentMainController(controller)?.tabMenuContainerView?.showMenu()
        }
    }

    private fun getParentMainController(controller: Controller): TabMenuContainerHolder? {
        return controller.parentController as? TabMenuContainerHolder
    }
}
