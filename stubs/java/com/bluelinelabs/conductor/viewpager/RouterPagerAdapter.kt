// Stand-in for Conductor's viewpager module (com.bluelinelabs:conductor-viewpager is not served): a PagerAdapter whose
// pages are child routers of the host controller, each set up once by configureRouter.
package com.bluelinelabs.conductor.viewpager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router

abstract class RouterPagerAdapter(private val host: Controller) : PagerAdapter() {

    /** Sets the page's root when its router has none yet. */
    abstract fun configureRouter(router: Router, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val router = host.getChildRouter(container, "page:" + container.id + ":" + position)
        if (!router.hasRootController()) configureRouter(router, position)
        return router
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        host.removeChildRouter(page as Router)
    }

    override fun isViewFromObject(view: View, page: Any): Boolean =
        (page as Router).backstack.any { it.controller.view === view }
}
