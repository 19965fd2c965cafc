/*
 * Renders a section heading as a code-built MaterialTextView with fixed padding, bold font and
 * spacing, then sets the AdSectionTitleItem title on each bind.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import classifieds.yalla.features.ad.page.AdSectionTitleItem
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor
import com.google.android.material.textview.MaterialTextView

class AdSectionTitleRenderer : BaseRenderer<Any>() {

    private lateinit var view: MaterialTextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = MaterialTextView(parent.context).apply {
            // Start and end padding are 16dp, top is 11dp and bottom is 8dp, all converted to
            // pixels for the current density.
            val startEnd = DimensionUtils.dpToPxInt(16)
            setPadding(
                startEnd,
                DimensionUtils.dpToPxInt(11),
                startEnd,
                DimensionUtils.dpToPxInt(8)
            )
            setTextColor(context.resolveColor(ColorIds.primary_text))
            typeface = context.getUbuntuBoldTypeface()
            // The textSize property setter interprets the value as sp, so the text scales with the
            // user's font setting.
            textSize = 17f
            // setLineHeight takes pixels, so 25sp is converted first to keep the line height
            // proportional to the 17sp text.
            setLineHeight(DimensionUtils.spToPxInt(25))
            // Long titles wrap onto extra lines instead of being cut to one.
            isSingleLine = false
        }
        return view
    }

    override fun render() {
        view.text = (content as AdSectionTitleItem).title
    }
}
