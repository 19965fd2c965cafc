/*
 * Renders the title above similar ads as a bold SimpleTextView. The text depends on the bound
 * SimilarTitleItem: a generic related-offers string for non-pro ads, or a string formatted with
 * the company name for pro ones. Both strings come from LocalizedResources.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.features.ad.page.SimilarTitleItem
import classifieds.yalla.features.profile.widget.SimpleTextView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.toDensityPixelsFloat

internal class AdPageSimilarRenderer(
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    private lateinit var layout: SimpleTextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return SimpleTextView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The converted 20f size is truncated to Int before setTextSize, so any fractional
            // part is dropped.
            setTextSize(context.toDensityPixelsFloat(20f).toInt())
            setTextColor(context.resolveColor(ColorIds.primary_text))
            val padding = context.dpToPx(16f)
            // Top padding is 0, while left, right and bottom padding use 16dp.
            setPadding(padding, 0, padding, padding)
            setTypeface(context.getUbuntuBoldTypeface())
            this@AdPageSimilarRenderer.layout = this
        }
    }

    override fun render() {
        // content must be a SimilarTitleItem; any other type makes this cast throw
        // ClassCastException.
        val isPro = (content as SimilarTitleItem).pro
        if(!isPro) {
            layout.setText(resStorage.getString(StringResources.see_related_offers))
        } else {
            layout.setText(resStorage.formatString(StringResources.other_products_company, (content as SimilarTitleItem).companyName))
        }
    }


}
