/*
 * Builds a plain full-width text view in code for one parameter line of the ad page. Each render
 * sets its text from the bound ParamItem, and inflate must run first because render writes to the
 * lateinit view.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import classifieds.yalla.features.ad.page.ParamItem
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPxInt
import com.google.android.material.textview.MaterialTextView

class AdPageParamRenderer : BaseRenderer<Any>() {

    private lateinit var layout: MaterialTextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = MaterialTextView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT)
            // Adds 16dp of horizontal and 8dp of vertical padding, converted to pixels for the
            // current screen density.
            setPadding(
                16.dpToPxInt(),
                8.dpToPxInt(),
                16.dpToPxInt(),
                8.dpToPxInt()
            )
            typeface = context.getUbuntuRegularTypeface()
            // The 21sp line height against the 14sp text size (setTextSize with a float uses sp)
            // gives 1.5 times the text size per line.
            setLineHeight(21.spToPxInt())
            setTextColor(context.resolveColor(ColorIds.primary_text))
            textSize = 14f
        }
        return layout
    }

    override fun render() {
        // The cast throws if the bound content is not a ParamItem.
        layout.text = (content as ParamItem).text
    }

}
