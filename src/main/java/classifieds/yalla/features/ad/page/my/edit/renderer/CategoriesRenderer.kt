/*
 * Binds a CategoriesVm into a FeaturesView. It fills a nested RecyclerView with the selected
 * category and shows an optional parameters tip. render loads the injected adapter, attaches it to
 * the nested list and reports tip views to SellerAdPageDelegate. onViewRecycled detaches the
 * adapter again.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.renderer.BaseRVAdapter
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.edit.models.CategoriesVm
import classifieds.yalla.features.ad.page.my.edit.widget.FeaturesView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.setVisibleOrGoneDefaults

class CategoriesRenderer(
    private val delegate: SellerAdPageDelegate,
    private val glideProvider: GlideController,
    private val adapter: BaseRVAdapter,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

    private lateinit var view: FeaturesView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = FeaturesView(parent.context, resStorage)
        return view
    }

    override fun hookListeners(rootView: View) {
        view.featuresTip.setOnClickListener {
            // Tapping the tip only sends a tracking event, and only while the base renderer
            // reports a valid adapter position.
            if (isAdapterPositionValid) {
                delegate.trackTipClick("recommendation_params")
            }
        }
    }

    override fun render() {
        // The adapter is filled before it is attached, so the nested list lays out the new data on
        // first bind.
        adapter.set((content as CategoriesVm).category)
        view.selectedCategoryRv.adapter = adapter

        (content as CategoriesVm).tip?.let { tip ->
            if (!tip.isCompleted) {
                // Tracked on every render while the tip is incomplete.
                delegate.trackTipView("recommendation_params")
            }
            view.featuresTip.apply {
                // The tip panel shows only while incomplete. If the tip is null, this block is
                // skipped and the panel keeps whatever visibility it already had.
                setVisibleOrGoneDefaults(!tip.isCompleted)
                setData(glideProvider.glide, tip)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching lets the shared adapter be reattached on the next render without staying bound
        // to a recycled view.
        view.selectedCategoryRv.adapter = null
    }
}
