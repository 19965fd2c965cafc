/*
 * Shows an ad's status as a full-width coloured banner with white text, chosen by the numeric
 * statusId of the bound StatusItem. inflate builds and styles a bare TextView once. render then
 * recolours and relabels that same view on each bind, taking the text from localized string
 * storage or from the item's rejection reason.
 */
package classifieds.yalla.features.ad.page.renderer

import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import classifieds.yalla.features.ad.page.StatusItem
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getSecondaryTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor

class StatusRenderer(private val resStorage: LocalizedResources): BaseRenderer<Any>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        // The view is built in code, so all fixed styling is applied here once and render changes
        // only the icon, background and text.
        val statusView = TextView(parent.context)
        statusView.layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pxInt20 = statusView.context.dpToPx(20f)
        val pxInt16 = statusView.context.dpToPx(16f)
        statusView.setPadding(pxInt16, pxInt20, pxInt16, pxInt20)
        statusView.compoundDrawablePadding = statusView.context.dpToPx(8f)
        // The textSize setter takes scaled pixels, so this is 18sp.
        statusView.textSize = 18f
        statusView.setTextColor(statusView.context.resolveColor(ColorIds.white))
        statusView.typeface = statusView.context.getSecondaryTypeface()
        return statusView
    }


    override fun render() {
        // rootView is the view returned by inflate, hence the TextView cast.
        val statusView = rootView as TextView
        // Each handled branch sets the icon, background and text together, since the view may
        // still carry values from a previous item. A statusId other than 1, 3, 8, 103 or 111
        // matches no branch, so the view keeps whatever the last render set.
        when ((content as StatusItem).statusId) {
            1 -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusView.setBackgroundColor(context.resolveColor(ColorIds.steel))
                statusView.text = resStorage.getString(StringResources.ppv_ad_stats_moderation_title)
            }
            3 -> {
                // Only the rejected status sets a left icon; the other branches clear it.
                statusView.setCompoundDrawablesWithIntrinsicBounds(context.loadDrawable(DrawableIds.ic_status_rejected), null, null, null)
                statusView.setBackgroundColor(context.resolveColor(ColorIds.orange))
                val rejectedReason = (content as StatusItem).rejectedReason
                // A null or empty reason falls back to the generic localized rejection string; any
                // other reason is shown word for word.
                if (rejectedReason.isNullOrEmpty()) {
                    statusView.text = resStorage.getString(StringResources.feed_rejected_status)
                } else {
                    statusView.text = (content as StatusItem).rejectedReason
                }
            }
            8 -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusView.setBackgroundColor(context.resolveColor(ColorIds.themed_deactivated_badge_color))
                statusView.text = resStorage.getString(StringResources.deactivated)
            }
            103 -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusView.setBackgroundColor(context.resolveColor(ColorIds.accent))
                statusView.text = resStorage.getString(StringResources.freedom_recycling)
            }
            111 -> {
                statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusView.setBackgroundColor(context.resolveColor(ColorIds.pink))
                // The reason is shown with no fallback; a null reason leaves the TextView empty.
                statusView.text = (content as StatusItem).rejectedReason
            }
        }
    }

}
