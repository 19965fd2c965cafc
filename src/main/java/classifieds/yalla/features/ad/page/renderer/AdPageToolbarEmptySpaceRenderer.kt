/*
 * Adds a blank full-width row whose height equals the action bar height, so the list content below
 * it starts beneath the toolbar area.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.shared.getActionBarHeight
import classifieds.yalla.shared.widgets.EmptySpaceView

internal class AdPageToolbarEmptySpaceRenderer : BaseRenderer<Any>() {

    private lateinit var view: EmptySpaceView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return EmptySpaceView(parent.context).apply {
            // Height comes from getActionBarHeight on the new view instead of WRAP_CONTENT, which
            // gives the row a fixed size.
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getActionBarHeight())
            view = this
        }
    }

}
