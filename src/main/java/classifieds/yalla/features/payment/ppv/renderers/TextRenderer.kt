/*
 * Renders a CampaignTitleVM as one line of bold text in a MaterialTextView that is built in code.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaign.CampaignTitleVM
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView

class TextRenderer : BaseRenderer<CampaignTitleVM>() {
    private lateinit var view: MaterialTextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = with(parent) {
        MaterialTextView(context).also {
            // Styling is applied once at inflate: one line, size 17sp (setTextSize with no unit
            // uses sp), the primary text color, and 16dp padding on the left, top and right with
            // none at the bottom.
            it.layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val context = it.context
            it.typeface = context.getUbuntuBoldTypeface()
            it.setLines(1)
            it.isSingleLine = true
            it.setTextColor(context.resolveColor(ColorIds.primary_text))
            it.setTextSize(17f)
            it.setPadding(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16), 0)
        }.also { view = it }
    }

    override fun render() = with(view) {
        // Only the text changes on each render; the styling set at inflate stays.
        text = content.text
    }
}
