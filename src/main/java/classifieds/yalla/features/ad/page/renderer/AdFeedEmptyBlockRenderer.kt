/*
 * Supplies a fixed empty block for a list: each row is an AdFeedEmptyBlockView at full width and
 * 250dp tall, and this renderer binds nothing to it per item.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import classifieds.yalla.features.search.recommendation.widget.AdFeedEmptyBlockView
import classifieds.yalla.shared.DimensionUtils
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer

class AdFeedEmptyBlockRenderer : BaseRenderer<Any>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): AdFeedEmptyBlockView {
        return AdFeedEmptyBlockView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(250))
        }
    }
}
