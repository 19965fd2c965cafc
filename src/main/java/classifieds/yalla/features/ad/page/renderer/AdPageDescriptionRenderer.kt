/*
 * Displays the ad description in an ExpandableTextView. inflate passes 5 to setMinLineCount and
 * sets 17sp regular text and padding; render hands the item's descr to the view as its original
 * text.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.DescriptionItem
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.widget.ExpandableTextView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer

class AdPageDescriptionRenderer : BaseRenderer<Any>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        // 8dp vertical and 16dp horizontal padding.
        val padding8 = parent.context.dpToPx(8f)
        val padding = parent.context.dpToPx(16f)
        return ExpandableTextView(parent.context)
            .apply {
                setMinLineCount(5)
                layoutParams = createFullSpanLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(padding, padding8, padding, padding8)
                textSize = 17f
                typeface = context.getUbuntuRegularTypeface()
            }
    }

    override fun render() {
        (rootView as ExpandableTextView).setOriginalText((content as DescriptionItem).descr)
    }
}
