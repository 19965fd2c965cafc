/*
 * After each Epoxy model build, shows the tab menu when the feed has no more items than
 * DisplayInfo.itemsPerScreen(); it never hides the menu.
 */
package classifieds.yalla.shared.conductor

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.main.TabMenuContainerHolder
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener

class FeedItemCountCallback(
    private val adapter: EpoxyControllerAdapter?,
    private val tabHost: TabMenuContainerHolder?
) : OnModelBuildFinishedListener {

    override fun onModelBuildFinished(result: DiffResult) {
        // A null adapter counts as zero items, so the menu is shown then too.
        if ((adapter?.itemCount ?: 0) <= DisplayInfo.itemsPerScreen()) {
            tabHost?.tabMenuContainerView?.showMenu()
        }
    }
}
