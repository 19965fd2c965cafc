/*
 * Renders a group title as a bold, full-width TextView whose background color depends on the
 * group. The view is built once in inflate and reused. Each render call only swaps the title text
 * and picks the background from the item's alias.
 */
package classifieds.yalla.features.ad.page.renderer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import classifieds.yalla.features.ad.page.FreedomGroupItem
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor

class AdPageGroupTitleRenderer: BaseRenderer<FreedomGroupItem>() {
    /**
     * Builds the TextView in code rather than from a layout. Full-span layout params let it cover
     * the whole row in a multi-column list.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = TextView(parent.context).apply {
        layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val verticalPadding = 20.dpToPxInt()
        val horizontalPadding = 16.dpToPxInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        textSize = 26f
        setTypeface(null, Typeface.BOLD)
        setTextColor(context.resolveColor(ColorIds.white))
        // The typeface assigned here replaces the one set by setTypeface two lines above.
        typeface = context.getUbuntuBoldTypeface()
    }

    override fun render() {
        (rootView as TextView).text = content.title
        // Only the exact alias "for_donate" gets the red background. Any other alias gets
        // green_status, including one that differs only in case.
        rootView.setBackgroundRes(if (content.alias == "for_donate") ColorIds.red else ColorIds.green_status)
    }
}
