/*
 * Renders the swipeable image gallery at the top of an ad page, together with its push-up,
 * campaign and identity controls. inflate builds the container at a fixed share of the screen
 * height. hookListeners routes button taps to the AdPageDelegate and keeps the page indicator and
 * the adapter's currentPosition in sync with swipes. render decides which buttons to show, loads
 * the images into the shared adapter, and then calls setImages to reattach the adapter.
 * onViewRecycled detaches the adapter, which is why setImages must attach it again on every
 * render.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import ad.renderer.FeedUiDataHolder
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.ad.page.AdImagesAdapter
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.ImagesItem
import classifieds.yalla.features.ad.page.my.widget.FreePushUpButton
import classifieds.yalla.features.ad.page.widget.AdImagesContainerView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import androidx.viewpager2.widget.ViewPager2

class AdPageImagesRenderer(
        private val feedUiDataHolder: FeedUiDataHolder,
        private val adapter: AdImagesAdapter,
        private val delegate: AdPageDelegate,
        private val isPaymentSupported: Boolean = true,
        private val resStorage: LocalizedResources) : BaseRenderer<ImagesItem>() {

    /**
     * Recomputed on each access. For example, a screen height of 2000 px gives a container height
     * of (2000 × 0.4).toInt() = 800 px.
     */
    private inline val imageContainerHeight get() = (DisplayInfo.screenHeight * 0.4).toInt()

    private lateinit var layout: AdImagesContainerView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        layout = AdImagesContainerView(parent.context, resStorage)
        layout.layoutParams = createFullSpanLayoutParams(MATCH_PARENT, imageContainerHeight)
        return layout
    }

    override fun hookListeners(rootView: View) {
        // Both button listeners ignore taps while the holder has no valid adapter position.
        layout.setOnButtonClickListener(object : FreePushUpButton.OnButtonClickListener {
            override fun onClick(isFreePushUp: Boolean) {
                if (isAdapterPositionValid) {
                    delegate.onFreePushUpClick(isFreePushUp)
                }
            }
        })

        layout.setOnCampaignButtonClickListener {
            if (isAdapterPositionValid) {
                delegate.onStartAdViewCampaignClicked()
            }
        }

        // The page callback saves the selected page into adapter.currentPosition. This lets
        // setImages restore the same page after the row is rebound.
        layout.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                layout.pageIndicator.setCurrentPage(position)
                adapter.currentPosition = position
            }
        })
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching the adapter here pairs with the reattachment in setImages.
        layout.viewPager.adapter = null
    }

    override fun render() {
        // The push-up control is hidden when the feature button is disabled, a view campaign is
        // enabled, or the ad is a freedom item. Otherwise it is hidden only when a free push-up
        // isn't available and payments aren't supported. For example, with canFreePushUp false and
        // isPaymentSupported true, switchTo(false) runs.
        if (!content.featureButtonEnable || content.isAdViewCampaignEnabled || content.isFreedom) {
            layout.hideFreePushUp()
        } else {
            if(!content.canFreePushUp && !isPaymentSupported) {
                layout.hideFreePushUp()
            } else {
                layout.switchTo(content.canFreePushUp)
            }
        }
        if (content.isAdViewCampaignEnabled) {
            layout.showCampaignButton()
        } else {
            layout.hideCampaignButton()
        }
        layout.identityIcon.setVisibleOrGoneDefaults(content.isIdentity)
        // The adapter is filled before setImages, because setImages reads the adapter's itemCount.
        adapter.set(content.images)
        setImages()
    }

    fun setImages() {
        // The indicator and a cleared background appear only with three or more items. With one or
        // two items, the placeholder background is shown and the indicator is hidden.
        if (adapter.itemCount > 2) {
            layout.setBackgroundCompat(null)
            layout.pageIndicator.setCounter(adapter.itemCount)
            layout.pageIndicator.visibility = View.VISIBLE
        } else {
            layout.setBackgroundCompat(feedUiDataHolder.createPlaceholder())
            layout.pageIndicator.visibility = View.GONE
        }
        layout.viewPager.adapter = adapter
        // Jumps to the saved page without animation, so rebinding does not visibly scroll the
        // gallery.
        layout.viewPager.setCurrentItem(adapter.currentPosition, false)
    }
}
