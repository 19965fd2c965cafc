/*
 * Links AdModelFeedController views to the tab menu of the controller two levels above them, and
 * ignores other controllers except for clearing the callback in preDestroyView. postCreateView
 * creates one FeedItemCountCallback and registers it on the feed adapter, and adds a
 * TabMenuNavigator scroll listener to the recycler view. preAttach registers the callback again,
 * then shows the menu and shrinks the posting button. preDetach unregisters the callback, and
 * preDestroyView clears it and removes the scroll listener. A recreated view therefore gets a new
 * callback.
 */
package classifieds.yalla.shared.conductor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.feed.AdModelFeedController
import classifieds.yalla.features.main.HideOnScrollListener
import classifieds.yalla.features.main.TabMenuContainerHolder
import classifieds.yalla.features.main.TabMenuNavigator
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.bluelinelabs.conductor.Controller

class TabMenuLifecycleListener : Controller.LifecycleListener() {

    private var tabScrollListener: HideOnScrollListener? = null
    private var itemCountCallback: FeedItemCountCallback? = null

    override fun postCreateView(controller: Controller, view: View) {
        super.postCreateView(controller, view)
        val feedController = controller as? AdModelFeedController ?: return
        // The callback is created only once per view lifetime, because preDestroyView resets it to
        // null.
        if (itemCountCallback == null) {
            attachItemCountCallback(
                feedController.feedRenderer.getAdapter(),
                feedController.parentController?.parentController as? TabMenuContainerHolder
            )
        }
        // The listener is added each time a view is created, but tabScrollListener keeps only the
        // latest one, and that is the one preDestroyView removes.
        attachScrollListener(
            feedController.recyclerView,
            feedController.parentController?.parentController as? TabMenuContainerHolder
        )
    }

    override fun preAttach(controller: Controller, view: View) {
        val feedController = controller as? AdModelFeedController ?: return
        // The callback is removed before it is added, so repeated attaches don't stack
        // registrations of the same callback.
        itemCountCallback?.let {
            feedController.feedRenderer.getAdapter().removeModelBuildListener(it)
            feedController.feedRenderer.getAdapter().addModelBuildListener(it)
        }
        refreshTabMenu(controller)
    }

    override fun preDestroyView(controller: Controller, view: View) {
        super.preDestroyView(controller, view)
        // The callback is cleared for any controller, before the feed check.
        itemCountCallback = null
        val feedController = controller as? AdModelFeedController ?: return
        val scrollListener = tabScrollListener ?: return
        feedController.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun preDetach(controller: Controller, view: View) {
        val feedController = controller as? AdModelFeedController ?: return
        // This relies on postCreateView having set itemCountCallback for this view; if it is null,
        // `!!` throws a NullPointerException.
        feedController.feedRenderer.getAdapter().removeModelBuildListener(itemCountCallback!!)
    }

    private fun refreshTabMenu(controller: Controller) {
        val tabHolder = findTabHost(controller)
        tabHolder?.tabMenuContainerView?.showMenu()
        tabHolder?.tabMenuContainerView?.shrinkPostingButton()
    }

    /**
     * Checks only the grandparent and returns null when it is not a TabMenuContainerHolder.
     */
    private fun findTabHost(controller: Controller?): TabMenuContainerHolder? {
        val parent = controller?.parentController?.parentController
        return if (parent is TabMenuContainerHolder) parent else null
    }

    private fun attachItemCountCallback(
        adapter: EpoxyControllerAdapter?,
        tabHolder: TabMenuContainerHolder?
    ) {
        itemCountCallback = FeedItemCountCallback(adapter, tabHolder).also { adapter?.addModelBuildListener(it) }
    }

    private fun attachScrollListener(
        recyclerView: RecyclerView,
        tabHolder: TabMenuContainerHolder?
    ) {
        // If there is no holder or menu view, nothing is added and tabScrollListener keeps its
        // previous value.
        tabHolder?.tabMenuContainerView?.let {
            tabScrollListener = TabMenuNavigator(it).also { navigator ->
                recyclerView.addOnScrollListener(navigator)
            }
        }
    }
}
