/*
 * Lifecycle listener that hides the parent's tab menu before each attach of its controller; it
 * does nothing when the parent is not a TabMenuContainerHolder.
 */
package classifieds.yalla.shared.conductor

import android.view.View
import androidx.core.view.isVisible
import classifieds.yalla.features.main.TabMenuContainerHolder
import com.bluelinelabs.conductor.Controller

class TabViewHidingListener : Controller.LifecycleListener() {
    override fun preAttach(controller: Controller, view: View) {
        getParentMainController(controller)?.tabMenuContainerView?.isVisible = false
    }

    private fun getParentMainController(controller: Controller): TabMenuContainerHolder? {
        return controller.parentController as? TabMenuContainerHolder
    }
}
