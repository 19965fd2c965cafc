/*
 * Hides or shows every tab menu view when the scroll listener base class decides to.
 */
package classifieds.yalla.features.main

import classifieds.yalla.shared.widgets.tab.TabMenuContainerView

class TabMenuNavigator(
        private val tabs: TabMenuContainerView
) : HideOnScrollListener() {
    override fun animateHide() {
        tabs.hideAll()
    }

    override fun animateShow() {
        tabs.showAll()
    }
}
