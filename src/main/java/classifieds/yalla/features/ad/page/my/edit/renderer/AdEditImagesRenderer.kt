/*
 * Binds an EditImagesItem into a full-width image pager sized to a share of the screen height. It
 * also shows an optional photo tip, with edit actions routed to SellerAdPageDelegate. render loads
 * the images into the injected adapter, then setImages attaches that adapter to the pager and
 * scrolls back to adapter.currentPosition. The page-change callback keeps currentPosition and the
 * page indicator in step with swipes. Because the adapter is passed in rather than created here,
 * the saved position outlives view recycling.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import ad.renderer.FeedUiDataHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.ad.page.EditImagesItem
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.widget.AdImagesContainerView
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults

class AdEditImagesRenderer(
    private val glideProvider: GlideController,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val adapter: AdEditImagesAdapter,
    private val delegate: SellerAdPageDelegate,
    private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {
    /**
     * Created in inflate and reused by every later call, so inflate must run before hookListeners,
     * render or setImages.
     */
    private lateinit var layout: AdImagesContainerView

    // The image pager takes 40% of the screen height
    private val imageContainerHeight: Int
        get() = (DisplayInfo.screenHeight * 0.4).toInt()

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = AdImagesContainerView(parent.context, resStorage)
        // Full-span params let the pager stretch across every column of a grid or staggered
        // parent, not just one cell.
        layout.layoutParams = createFullSpanLayoutParams(MATCH_PARENT, imageContainerHeight)
        return layout
    }

    override fun hookListeners(rootView: View) {
        layout.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Swipes are recorded only while the base renderer reports a valid adapter
                // position, so a detached row does not overwrite the saved page.
                if (isAdapterPositionValid) {
                    layout.pageIndicator.setCurrentPage(position)
                    adapter.currentPosition = position
                }
            }
        })
        // Default state. When the item has a tip, render later decides the edit button's
        // visibility; with no tip the button stays visible.
        layout.editBtn.visibility = View.VISIBLE
        // All three entry points call the same delegate method. The argument, none, "button" or
        // "text_link", tells the delegate where the tap came from.
        layout.editBtn.setOnClickListener { delegate.onImageEditClick() }

        layout.imageTip.editBtn.setOnClickListener { delegate.onImageEditClick("button") }
        layout.imageTip.setOnClickListener { delegate.onImageEditClick("text_link") }
    }

    override fun render() {
        val tip = (content as EditImagesItem).tipItem
        if (tip != null) {
            // The view is tracked on every render while the tip is still incomplete, not only the
            // first time.
            if (!tip.isCompleted) {
                delegate.trackTipView("recommendation_photo")
            }
            // The edit button and the tip panel are mutually exclusive. A completed tip shows only
            // the button, an incomplete one shows only the tip panel.
            layout.editBtn.setVisibleOrGoneDefaults(tip.isCompleted)
            layout.imageTip.setVisibleOrGoneDefaults(!tip.isCompleted)

            layout.imageTip.setData(glideProvider.glide, tip)
        }
        // This must come before setImages, which reads adapter.itemCount to choose the layout.
        adapter.set((content as EditImagesItem).images)

        setImages()
    }

    fun setImages() {
        // With more than one image the indicator shows the count. With 0 or 1 images the indicator
        // is hidden and a colored placeholder background is shown instead, so a single image still
        // sits over the placeholder.
        if (adapter.itemCount > 1) {
            layout.setBackgroundCompat(null)
            layout.pageIndicator.setCounter(adapter.itemCount)
            layout.pageIndicator.visibility = View.VISIBLE
        } else {
            layout.setBackgroundCompat(
                feedUiDataHolder.createPlaceholder(
                    context.resolveColor(ColorIds.placeholder_4)
                )
            )
            layout.pageIndicator.visibility = View.GONE
        }
        layout.viewPager.adapter = adapter
        // Scrolling without animation reopens the page the user last viewed, for example page 2
        // after a rebind, rather than resetting to 0.
        layout.viewPager.setCurrentItem(adapter.currentPosition, false)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching the adapter releases the pager's hold on the shared adapter. setImages
        // attaches it again on the next render.
        layout.viewPager.adapter = null
    }
}
