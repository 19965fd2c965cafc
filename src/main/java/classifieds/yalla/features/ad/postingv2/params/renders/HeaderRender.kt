/*
 * Renders a section header whose title gets a red trailing star when the bound HeaderItem is
 * required. setUpView finds and styles the TextView and builds the star span once per renderer,
 * and render reuses both, so setUpView must run before render.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.resolveColor
import app.resources2.ColorIds
import app.renderer.Renderer
import analytics.events.Ids
import analytics.events.Layouts

class HeaderRender : Renderer<Any>() {

    private lateinit var headerTv: TextView
    private lateinit var starSpan: SpannableString

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.view_param_header_item, parent, false)
    }

    override fun render() {
        val text = if ((content as HeaderItem).isRequired)
            // TextUtils.concat keeps the span, so a required title "Brand" shows as "Brand *" with
            // only the star red.
            TextUtils.concat((content as HeaderItem).title, starSpan)
        else (content as HeaderItem).title
        headerTv.setText(text, TextView.BufferType.SPANNABLE)
    }

    override fun setUpView(rootView: View) {
        headerTv = rootView.findViewById(Ids.header)
        // Only the left padding changes, to 16dp; the other sides keep the layout's values.
        headerTv.setPadding(16.dpToPxInt(), headerTv.paddingTop, headerTv.paddingRight, headerTv.paddingBottom)
        headerTv.typeface = rootView.context.getUbuntuBoldTypeface()
        val colorRed = context.resolveColor(ColorIds.red)
        starSpan = SpannableString(" *")
        // The range 1 to 2 covers the star alone and leaves the leading space uncoloured.
        starSpan.setSpan(ForegroundColorSpan(colorRed), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun hookListeners(rootView: View) {

    }
}
