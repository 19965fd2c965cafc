/*
 * Shows the ad completeness bar in the seller's list. render draws the status and percent from a
 * RecommendsCompleteVm and colours the background by completion, and a click hands the item's tips
 * to the listener lambda.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import app.renderer.BaseRenderer
import app.resources2.ColorIds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.my.edit.models.RecommendsCompleteVm
import classifieds.yalla.features.ad.page.my.widget.AdCompletenessProgressBarV2
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.data.storage.LocalizedResources

class RecommendationsCountRenderer(
    private val listener : (List<CompletenessModel>) -> Unit,
    private val resStorage : LocalizedResources) : BaseRenderer<Any>() {

    private lateinit var view: AdCompletenessProgressBarV2

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            if (isAdapterPositionValid) {
                // Content is read at click time, so the tips come from the item most recently
                // rendered into this holder.
                listener((content as RecommendsCompleteVm).tips)
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = AdCompletenessProgressBarV2(parent.context, resStorage)
        view.setPadding(16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt, 16.dpToPxInt)

        return view
    }

    override fun render() {
        view.setData((content as RecommendsCompleteVm).completionStatus, (content as RecommendsCompleteVm).percent)
        // Only a percent of exactly 100 gets the green background; any other value, such as 99,
        // gets yellow.
        view.setBackgroundColorRes(if ((content as RecommendsCompleteVm).percent == 100) ColorIds.green_light_2 else ColorIds.yellow_4)
    }
}
