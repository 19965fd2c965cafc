/*
 * Renders the ad page's price-tracking toggle. render copies isFollowItem and the checked state
 * from the bound AdPageTrackPriceItem into the view. A tap on the button reports the requested
 * state through trackPriceListener.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.AdPageTrackPriceItem
import classifieds.yalla.features.ad.page.widget.AdPageTrackPriceView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources

internal class AdPageTrackPriceRenderer(
    private val trackPriceListener: (Boolean) -> Unit,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    private lateinit var view: AdPageTrackPriceView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPageTrackPriceView(parent.context, resStorage).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = 16.dpToPxInt()
            setPadding(padding, padding, padding, padding)
            view = this
        }
    }

    override fun render() {
        val item = (content as AdPageTrackPriceItem)
        view.isFollowItem = item.isFollowItem
        // The checked state is taken from the item, so on the next render the button shows
        // whatever the data says.
        view.button.setChecked(item.checked)
    }

    override fun hookListeners(rootView: View) {
        view.button.setOnClickListener {
            if (isAdapterPositionValid) {
                // Passes the negation of the button's current state: if isChecked reads true,
                // false is sent, and if it reads false, true is sent.
                trackPriceListener.invoke(!view.button.isChecked)
            }
        }
    }
}
