/*
 * Renders a completeness tip as a list row. inflate builds an AdPostingTipView that spans the full
 * width, with 16dp horizontal and 4dp vertical padding, and keeps it in a lateinit field. render
 * then passes the current content to that view, so render must follow inflate.
 */
package classifieds.yalla.features.ad.page.my.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import pagination.createFullSpanLayoutParams
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.features.ad.page.my.widget.AdPostingTipView
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.glide.GlideController
import app.renderer.BaseRenderer

class CompletenessTipRenderer(
        private val glideProvider: GlideController
) : BaseRenderer<Any>() {

    private lateinit var layout: AdPostingTipView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        layout = AdPostingTipView(context).apply {
            layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(4),
                    DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(4))
        }
        return layout
    }

    override fun render() {
        // content is cast to CompletenessModel, so any other item type throws a
        // ClassCastException. The icon background colour is taken from the same model.
        layout.setData(glideProvider.glide, content as CompletenessModel, false, (content as CompletenessModel).iconBgColor)
    }
}
