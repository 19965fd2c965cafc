/*
 * Adds a divider row to the ad page: an AdPageDividerView spanning the full width at its own
 * wrapped height, with nothing bound to it per item.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.widget.AdPageDividerView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer

class AdPageDividerRenderer : BaseRenderer<Any>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPageDividerView(parent.context)
                .apply {
                    layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
    }
}
