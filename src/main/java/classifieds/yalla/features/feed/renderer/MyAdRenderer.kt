/*
 * Binds one of the user's own ads from an AdModel onto a MyAdListItemView in a recycler list.
 * inflate runs first and stores adView. setUpView then builds two placeholders and a reusable
 * Glide request builder from them, and render fills the view from content through bindImage,
 * bindButtons and bindImageCellState. Listeners call the AdActionDelegate only while the adapter
 * position is valid. Constructor flags decide which badges, prices and sell-faster state are
 * shown.
 */
package classifieds.yalla.features.feed.renderer

import ad.renderer.FeedUiDataHolder
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.adapter.AdapterRender
import classifieds.yalla.shared.disableDoubleClick
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.widgets.RoundBorderDrawable
import classifieds.yalla.shared.widgets.ad.MyAdListItemView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import drawnwidgets.CenteredDrawableWrapper

class MyAdRenderer constructor(
    private val glideProvider: GlideProvider,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionDelegate,
    private val allowSellFaster: Boolean,
    private val renderCallback: ((content: AdModel) -> Unit)?,
    private val sizeResolver: FeedSizeResolver,
    private val showDeactivatedBadge: Boolean,
    private val showNationalOldPrice: Boolean,
    private val showFeatures: Boolean,
) : AdapterRender() {

    /**
     * This is set in inflate, and hookListeners, render and onViewRecycled all read it, so inflate
     * must run before them.
     */
    private lateinit var adView: MyAdListItemView
    private lateinit var noImagePlaceholder: CenteredDrawableWrapper
    private lateinit var colorPlaceholder: RoundBorderDrawable

    /**
     * This is built once in setUpView and reused for every bind, with per-ad options applied on
     * top of it in bindImage.
     */
    private lateinit var adImageRequestBuilder: RequestBuilder<Drawable>

    private fun onAdClicked(view: View) {
        // Clicks are ignored unless isAdapterPositionValid reports true.
        if (isAdapterPositionValid()) {
            view.disableDoubleClick()
            delegate.adClick(content as AdModel)
        }
    }

    private fun bindButtons(model: AdModel, view: MyAdListItemView) {
        view.setShows(model.shows)
        view.setButtonStyle(model.isDeactivated, model.isPPV, model.isPendingPayment)
        view.setMyAdButtonCellVisibility(model.isMyAd && !model.isFreedom)
        // && binds tighter than ||, so a deactivated ad always enables sell-faster. Any other ad
        // needs to be not rejected and not freedom, with allowSellFaster true. For example, a
        // rejected, active ad with allowSellFaster true gives false.
        view.setEnableSellFaster(model.isDeactivated || !model.isRejected && !model.isFreedom && allowSellFaster)
    }

    private fun bindImage(model: AdModel, view: MyAdListItemView) {
        var placeholder: CenteredDrawableWrapper? = null
        // A category placeholder is used only for an ad with no image but with a category image.
        // It is sized like the image cell and replaces both the color and no-image placeholders
        // for this load.
        if (!model.hasImage() && model.categoryImage != null)
            placeholder = feedUiDataHolder.createCategoryPlaceholder(model.categoryImage, model.categoryColor).apply {
                this.intrinsicWidth = sizeResolver.width
                this.intrinsicHeight = sizeResolver.height
            }

        adImageRequestBuilder.i(placeholder ?: colorPlaceholder)
            .j(placeholder ?: noImagePlaceholder)
            .n0(
                feedUiDataHolder.transitionFactory,
                if (model.isSelected) feedUiDataHolder.roundedCornersMedium
                else RoundedCorners(DimensionUtils.dpToPx(8)),
            )
            .override(view.imageCell.imageView.measuredWidth, view.imageCell.imageView.measuredHeight)
            .load(model.firstThumbnailImageUrl)
            .into(view.imageCell.imageView)

    }

    private fun bindImageCellState(model: AdModel, view: MyAdListItemView) = with(model) {
        // Checks run in order and the first match wins, so a pending-payment ad that is also
        // rejected shows only the pending-payment badge. A deactivated ad gets its badge only when
        // showDeactivatedBadge is false. Otherwise freedomGroupId 3 gets the recycling badge, and
        // every other case sets the badge to null, so a reused view keeps no earlier badge.
        when {
            isPendingPayment -> view.imageCell.setBadgeDrawable(feedUiDataHolder.getPendingPaymentBadge())
            isWaiting -> view.imageCell.setBadgeDrawable(feedUiDataHolder.getWaitingBadge())
            isRejected -> view.imageCell.setBadgeDrawable(feedUiDataHolder.getRejectedBadge())
            isDeactivated && !showDeactivatedBadge -> view.imageCell.setBadgeDrawable(feedUiDataHolder.getDeactivatedBadge())
            else -> when (freedomGroupId) {
                3 -> view.imageCell.setBadgeDrawable(feedUiDataHolder.getFreedomRecyclingBadge())
                else -> view.imageCell.setBadgeDrawable(null)
            }
        }
    }

    override fun hookListeners(rootView: View) {
        with(adView) {
            setOnClickListener { view -> onAdClicked(view) }
            setOnSellFasterClickListener { if (isAdapterPositionValid()) delegate.sellFasterClick(content as AdModel) }
            setOnOptionsClickListener { if (isAdapterPositionValid()) delegate.optionsClick(content as AdModel) }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return MyAdListItemView(parent.context).apply {
            imageCell.setSize(sizeResolver.width, sizeResolver.height)
        }.also { adView = it }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // unbindGlide is called with the shared Glide instance after the base class has done its
        // own recycling.
        adView.imageCell.unbindGlide(glideProvider.glide)
    }

    override fun render() {
        with(adView) {
            imageCell.isSelected = (content as AdModel).isSelected
            with(content as AdModel) {
                bindImage(this, adView)
                imageCell.bind(
                    isFavorite = false,
                    showActions = showDeactivatedBadge,
                    hasPPVShowCases = hasPPVCampaign(),
                    glideProvider = glideProvider,
                    paidFeatures = paidFeatures,
                    isForProfessionals = showFeatures,
                    statusId = statusId
                )
                // The third argument is explicitly the renderer's constructor flag. The
                // unqualified first one resolves against the AdModel and adView receivers before
                // it reaches the renderer.
                setNationalOldPrice(
                    showNationalOldPrice,
                    nationalOldFormattedPrice,
                    this@MyAdRenderer.showNationalOldPrice,
                )
                bindButtons(this, adView)
                bindImageCellState(this, adView)
                setPriceTitles(nationalFormattedPrice, label, title, formattedPrice)
            }
        }
        // This runs after every bind step, so the callback sees the view already filled.
        renderCallback?.invoke(content as AdModel)
    }

    override fun setUpView(rootView: View) {
        // The placeholders are created before the request builder because the builder captures
        // them.
        noImagePlaceholder = feedUiDataHolder.createPlaceholder().apply {
            intrinsicWidth = sizeResolver.width
            intrinsicHeight = sizeResolver.height
        }
        colorPlaceholder = feedUiDataHolder.createColorPlaceholder().apply {
            intrinsicWidth = sizeResolver.width
            intrinsicHeight = sizeResolver.height
        }
        adImageRequestBuilder = with(glideProvider.glide.k()) {
            Y(colorPlaceholder as RoundBorderDrawable)
                .i(colorPlaceholder as RoundBorderDrawable)
                .j(noImagePlaceholder)
                .transition(feedUiDataHolder.crossFadeOptions)
        }
    }
}
