package classifieds.yalla.shared.conductor

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.main.TabMenuContainerHolder
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.m_2
import com.airbnb.epoxy.z_2

class FeedItemCountCallback(
    private val adapter: m_2?,
    private val tabHost: TabMenuContainerHolder?
) : z_2 {

    override fun a(result: j_2) {
        // Shows the menu when all items fit on one screen, e.g. 4 items with 6 per screen; a null
        // adapter counts as 0.
        if ((adapter?.itemCount ?: 0) <= DisplayInfo.itemsPerScreen()) {
            tabHost?.tabMenuContainerView?.showMenu()
        }
    }
}
