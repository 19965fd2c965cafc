/*
 * Shows an ad's ID with its created and updated dates in one AdPageDateAndIdView. Tapping anywhere
 * on the row calls the AdPageDelegate's copyAdIdToClipboard. render fills the three text cells
 * from an AdDateAndIdItem each time the row is bound.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.AdDateAndIdItem
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.widget.AdPageDateAndIdView
import classifieds.yalla.shared.DimensionUtils
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer

class AdPageDateAndIdRenderer(val delegate: AdPageDelegate) : BaseRenderer<Any>() {

    private lateinit var view: AdPageDateAndIdView

    override fun hookListeners(rootView: View) {
        // The listener is on the whole row, not only on the ID cell.
        view.setOnClickListener {
            if (isAdapterPositionValid) delegate.copyAdIdToClipboard()
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return AdPageDateAndIdView(parent.context)
            .apply {
                layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // 16dp on the top and sides, 12dp at the bottom.
                val padding = DimensionUtils.dpToPxInt(16)
                val bottomPadding = DimensionUtils.dpToPxInt(12)
                setPadding(
                    padding,
                    padding,
                    padding,
                    bottomPadding
                )
            }
            .also {
                view = it
            }
    }

    override fun render() {
        // content must be an AdDateAndIdItem; each cast throws otherwise.
        view.adIdTextCell.setText((content as AdDateAndIdItem).id)
        view.updatedTimeTextCell.setText((content as AdDateAndIdItem).updatedDate)
        view.createdTimeTextCell.setText((content as AdDateAndIdItem).createdDate)
    }
}
