/*
 * Shows one seller-profile ad in a list row and forwards taps on that row to the delegate.
 * createView builds the row, onViewCreated wires its click listeners once, and onBindView pushes
 * the current content into the selection state, image, badges, prices, favorite flag and action
 * buttons. content must be set before each bind and before any tap, because the listeners read it
 * only when they fire. unbindView clears the image and the listeners so the row can be reused.
 */
package classifieds.yalla.features.profile.seller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.feed.AdImageSizeResolver
import classifieds.yalla.features.feed.AdModel
import ad.renderer.AdActionListener
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.profile.seller.widgets.SellerAdListItemView
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.performClickFeedback
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

abstract class SellerProfileFeedAdRenderer(
    val glideProvider: GlideProvider,
    val feedUiDataHolder: FeedUiDataHolder,
    val delegate: AdActionListener,
    val onBind: ((AdModel) -> Unit)?,
    val sizeResolver: AdImageSizeResolver
) : AdListRenderer() {

    /**
     * Reading content before it is assigned throws. The listeners read this property rather than a
     * copied value, so a tap reports whichever ad was bound last.
     */
    @set:JvmSynthetic
    lateinit var content: AdModel

    /**
     * This flag is passed to setOldPrice together with the model's own showNationalOldPrice and
     * its formatted old price.
     */
    var showOldPrice = false
    /**
     * When true, owner rows also show the button cell, chat can show on owner ads, and tapping
     * favorite does not flip the checkbox here.
     */
    var ownerActionsEnabled = false

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): SellerAdListItemView =
        SellerAdListItemView(parent.context)

    override fun getViewType(): Int = 84

    override fun onViewCreated(view: View) {
        hookListeners(view as SellerAdListItemView)
    }

    override fun onBindView(view: View) {
        bindContent(view as SellerAdListItemView)
    }

    /**
     * Removes the listeners that hookListeners set, so a reused row cannot send events for an ad
     * it no longer shows.
     */
    open fun unbindView(view: SellerAdListItemView) {
        super.onViewRecycled(view)
        view.imageCell.clearImage(glideProvider.glide)
        view.setOnClickListener(null)
        view.setOnChatClickListener(null)
        view.setOnFavoriteClickListener(null)
    }

    open fun hookListeners(view: SellerAdListItemView) {
        view.setOnClickListener { handleAdClick(it) }
        view.setOnChatClickListener { delegate.chatBtnClick(content) }
        view.setOnFavoriteClickListener {
            // The favorite state is toggled locally unless owner actions are enabled
            if (!ownerActionsEnabled) {
                view.setFavoriteChecked(!view.isFavoriteChecked())
            }
            // The delegate gets the state after any flip. With owner actions enabled, it gets the
            // unchanged state.
            delegate.favoritesBtnClick(view.isFavoriteChecked(), content)
        }
    }

    private fun handleAdClick(clickedView: View) {
        clickedView.performClickFeedback()
        delegate.adClick(content)
    }

    open fun bindContent(view: SellerAdListItemView) {
        bindSelection(content, view)
        bindImage(content, view)
        view.imageCell.bindBadges(
            content.isIdentity,
            false,
            content.hasPPVCampaign(),
            glideProvider,
            content.paidFeatures
        )
        view.setOldPrice(content.showNationalOldPrice, content.nationalOldFormattedPrice, showOldPrice)
        bindActionButtons(content, view)
        view.setPriceTitles(
            content.nationalFormattedPrice,
            content.label,
            content.title,
            content.formattedPrice
        )
        // Each bind resets the favorite state from the model, which replaces any earlier local
        // flip.
        view.setFavoriteChecked(content.isFavorite)
        view.setUpdatedTime(content.updatedTimeForUi)
        // The callback runs last, after all view state has been set.
        onBind?.invoke(content)
    }

    private fun bindActionButtons(model: AdModel, view: SellerAdListItemView) {
        // Example: your own ad with ownerActionsEnabled false hides the cell. Another seller's ad
        // always shows it.
        view.setSellerAdButtonCellVisibility(!model.isMyAd || ownerActionsEnabled)
        // Chat shows only when the ad is not a freedom ad, not deactivated, not hidden by
        // hideChat, and not your own unless owner actions are enabled.
        view.showChatButton(
            !model.isFreedom && !model.isDeactivated &&
                (!model.isMyAd || ownerActionsEnabled) && !model.hideChat
        )
    }

    private fun bindImage(model: AdModel, view: SellerAdListItemView) {
        // Every placeholder below gets the same resolver size as the image, so the row keeps its
        // size while loading.
        view.setAdImageSize(sizeResolver.width(), sizeResolver.height())
        // The category placeholder is built only for ads without an image that have a category
        // image. Otherwise it is null, and the chain below falls back to the color and thumbnail
        // placeholders.
        val noImagePlaceholderSmallRequest = if (!model.hasImage() && model.categoryImage != null) {
            val placeholder = feedUiDataHolder.createCategoryPlaceholder(model.categoryImage, model.categoryColor)
            placeholder.setIntrinsicWidth(sizeResolver.width())
            placeholder.setIntrinsicHeight(sizeResolver.height())
            placeholder
        } else {
            null
        }

        val thumbnailRequest = feedUiDataHolder.createPlaceholder()
        thumbnailRequest.setIntrinsicWidth(sizeResolver.width())
        thumbnailRequest.setIntrinsicHeight(sizeResolver.height())

        val noImagePlaceholderRequestMicro = feedUiDataHolder.createColorPlaceholder()
        noImagePlaceholderRequestMicro.setIntrinsicWidth(sizeResolver.width())
        noImagePlaceholderRequestMicro.setIntrinsicHeight(sizeResolver.height())

        val selfieRequest = glideProvider.glide
            .k()
            .X(noImagePlaceholderRequestMicro)
            .i(noImagePlaceholderRequestMicro)
            .j(thumbnailRequest)
            .i(noImagePlaceholderSmallRequest ?: noImagePlaceholderRequestMicro)
            .j(noImagePlaceholderSmallRequest ?: thumbnailRequest)
            .m0(
                feedUiDataHolder.transitionFactory,
                if (model.isSelected) feedUiDataHolder.roundedCornersMedium else RoundedCorners(dpToPx(8))
            )
            .override(view.adImageView.measuredWidth, view.adImageView.measuredHeight)
            .load(model.firstThumbnailImageUrl)

        selfieRequest.into(view.adImageView)
    }

    private fun bindSelection(model: AdModel, view: SellerAdListItemView) {
        view.imageCell.setAdSelected(model.isSelected)
    }

}
