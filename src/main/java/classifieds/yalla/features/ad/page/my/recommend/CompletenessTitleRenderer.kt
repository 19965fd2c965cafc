/*
 * Renders the single title row of the completeness list. It inflates a full-span
 * CompletenessTitleView with 16 dp side padding. Its text is the localized completeness title,
 * filled with the completed and total counts and then passed through bbUtils.parse with the accent
 * color.
 */
package classifieds.yalla.features.ad.page.my.recommend

import pagination.createFullSpanLayoutParams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import classifieds.yalla.features.ad.page.CompletenessTitleItem
import classifieds.yalla.features.ad.page.my.recommend.widget.CompletenessTitleView
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import app.renderer.BaseRenderer
import classifieds.yalla.shared.dp
import classifieds.yalla.translations.data.local.ResourceStorage

import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

class CompletenessTitleRenderer(
    private val bbUtils: BBUtils,
    private val resStorage: ResourceStorage
) : BaseRenderer<Any>() {

    private lateinit var layout: CompletenessTitleView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = CompletenessTitleView(parent.context, resStorage).apply {
            layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(dp(16), 0, dp(16), 0)
        }
        return layout
    }

    override fun render() {
        // The cast relies on the controller mapping only CompletenessTitleItem to this renderer's
        // view type. Any other content would throw ClassCastException.
        val item = content as CompletenessTitleItem
        layout.title.text = bbUtils.parse(resStorage.getString(StringRes.ad_edit_completeness_title, item.completed, item.total), ColorRes.accent)
    }

}
