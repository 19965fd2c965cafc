/*
 * Renders one ad as a feed list row: it creates the row view, builds its sized placeholders and
 * listeners, then binds an ad model's images, labels, prices, badges and buttons into it. The row
 * view is assigned only in inflate, so every other method that touches it needs inflate to have
 * run first, or the lateinit property throws. Clicks are checked against the adapter position and
 * then passed to the action listener with the current content cast to an ad model. On recycling,
 * the image loads are cleared so that a reused row does not receive an old ad's images.
 */
package ad.renderer

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.renderer.Renderer
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.CellInfoWrapper
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.widgets.RoundBorderDrawable
import classifieds.yalla.shared.widgets.ad.AdListItemView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import drawnwidgets.CenteredDrawableWrapper
import app.resources2.DrawableIds
import classifieds.yalla.shared.loadDrawable

class AdListItemHolder(private val glideProvider: GlideController,
                       private val feedUiDataHolder: FeedUiDataHolder,
                       private val delegate: AdActionListener,
                       private val showDeactivated: Boolean,
                       private val onRendered: ((AdModel) -> Unit)?,
                       private val sizeResolver: CellInfoWrapper,
                       private val chatEnabled: Boolean,
                       private val compactPrice: Boolean,
                       private val showDiscount: Boolean,
                       private val showBadges: Boolean) : Renderer<Any>() {
    /**
     * Assigned only in inflate.
     */
    private lateinit var adView: AdListItemView

    /**
     * Shown through the fallback when the ad has no thumbnail URL and no category placeholder
     * applies.
     */
    private lateinit var noImagePlaceholder: CenteredDrawableWrapper
    /**
     * Shown while any thumbnail loads, and on error when there is no category placeholder.
     */
    private lateinit var colorPlaceholder: RoundBorderDrawable
    private lateinit var userPlaceholderDrawable: Drawable

    /**
     * Every placeholder gets the same width (cellPosition) and height (position) that inflate
     * gives the image, so placeholder and loaded image fill the same box.
     */
    override fun setUpView(rootView: View) {
        noImagePlaceholder = feedUiDataHolder.createPlaceholder()
        noImagePlaceholder.intrinsicWidth = sizeResolver.cellPosition
        noImagePlaceholder.intrinsicHeight = sizeResolver.position

        colorPlaceholder = feedUiDataHolder.createColorPlaceholder()
        colorPlaceholder.intrinsicWidth = sizeResolver.cellPosition
        colorPlaceholder.intrinsicHeight = sizeResolver.position

        userPlaceholderDrawable = rootView.context.loadDrawable(DrawableIds.ic_avatar_placeholder)
    }

    override fun hookListeners(rootView: View) {
        adView.setOnClickListener { handleAdClick(it) }
    }

    private fun handleAdClick(view: View) {
        // The check drops taps that arrive while the row has no valid adapter position, so the
        // listener never gets stale or missing content.
        if (isAdapterPositionValid) {

            view.hideKeyboard()
            delegate.adClick(content as AdModel)
        }
    }

    /**
     * Example: with chat enabled, an active ad with no apply-job option shows the seller button
     * cell and chat. An apply-job ad hides the seller cell and shows the apply-job cell instead.
     */
    private fun bindButtons(ad: AdModel, rowView: AdListItemView) {

        // Cells are created lazily; their listeners are attached once, on creation
        if (ad.isApplyJobAvailable() && rowView.hasApplyJobCell().not()) {
            // The favorite handler registered here does the same thing as the one from
            // setClickListeners, so the favorite result is the same whichever one is in effect.
            rowView.initApplyJobCell()
            setApplyJobListener()
        }

        // Set on every bind, not only at creation, because a recycled row may still hold the cell
        // from an earlier apply-job ad.
        rowView.setApplyJobCellVisibility(ad.isApplyJobAvailable())

        if (rowView.hasAdButtonCell().not()) {
            rowView.initAdButtonCell()
            setClickListeners()
        }

        val ad1 = content as AdModel
        loadUserAvatar(ad1, rowView)

        rowView.setSellerAdButtonCellVisibility(ad.isApplyJobAvailable().not())
        rowView.setChatVisibility(chatEnabled && !ad.isDeactivated && !ad.hideChat)
    }

    private fun loadImage(ad: AdModel, rowView: AdListItemView) {
        // A category placeholder is built only when the ad has no image and has a category image.
        // It is sized like the other placeholders.
        val placeholder = if (!ad.hasImage() && ad.categoryImage != null) {
            feedUiDataHolder
                .createCategoryPlaceholder(ad.categoryImage, ad.categoryColor)
                .apply {
                    intrinsicWidth = sizeResolver.cellPosition
                    intrinsicHeight = sizeResolver.position
                }
        } else {
            null
        }

        // The plain colour placeholder always shows while loading. A failed load and a null URL
        // prefer the category placeholder. Without one, a failure shows the colour and a null URL
        // shows the no-image drawable. Selected ads use the medium rounded corners, and all others
        // use 16 dp corners.
        glideProvider
            .glide
            .asDrawable()
            .transition(feedUiDataHolder.crossFadeOptions)
            .placeholder(colorPlaceholder)
            .error(placeholder ?: colorPlaceholder)
            .fallback(placeholder ?: noImagePlaceholder)
            .transform(feedUiDataHolder.transitionFactory,
                    if (ad.isSelected) feedUiDataHolder.roundedCornersMedium else RoundedCorners(DimensionUtils.dpToPxInt(16)))
            .override(rowView.adImageView.measuredWidth, rowView.adImageView.measuredHeight)
            .load(ad.firstThumbnailImageUrl)
            .into(rowView.adImageView)
    }

    private fun bindBadge(showDeactivated: Boolean, ad: AdModel, rowView: AdListItemView) {
        // Branch order sets priority: a deactivated ad, when showDeactivated is set, gets the
        // deactivated badge even if its freedomGroupId is 3.
        when {
            ad.isDeactivated && showDeactivated -> rowView.setBadge(feedUiDataHolder.getDeactivatedBadge())
            ad.freedomGroupId != null && ad.freedomGroupId == 3 -> rowView.setBadge(feedUiDataHolder.getFreedomRecyclingBadge())
            else -> rowView.setBadge(null)
        }
    }

    private fun loadUserAvatar(ad: AdModel, rowView: AdListItemView) {
        // Skipped entirely when the row has no user view. The avatar placeholder covers loading,
        // error and a null avatar URL.
        rowView.userView?.let { userView ->
            glideProvider
                    .glide
                    .asDrawable()
                    .transition(feedUiDataHolder.crossFadeOptions)
                    .transform(feedUiDataHolder.imageTransform)
                    .placeholder(userPlaceholderDrawable)
                    .error(userPlaceholderDrawable)
                    .fallback(userPlaceholderDrawable)
                    .override(userView.measuredWidth, userView.measuredHeight)
                    .load(ad.userAvatar)
                    .into(userView)
        }
    }

    private fun setClickListeners() {
        adView.setOnUserIconClickListener { onUserIconClick() }
        adView.setOnChatClickListener { onChatClick() }
        adView.setOnFavoriteClickListener { toggleFavorite() }
    }

    private fun onUserIconClick() {
        if (isAdapterPositionValid) delegate.userIconClick(content as AdModel)
    }

    private fun onChatClick() {
        if (isAdapterPositionValid) delegate.chatBtnClick(content as AdModel)
    }

    private fun toggleFavorite() {
        if (isAdapterPositionValid) {
            // The view is flipped first, and its state is read back for the callback, so the
            // listener gets the new checked value. For example, unchecked becomes true.
            val checked = !adView.isFavoriteChecked()
            adView.setFavoriteChecked(checked)
            delegate.favoritesBtnClick(adView.isFavoriteChecked(), content as AdModel)
        }
    }

    private fun setApplyJobListener() {
        adView.setOnApplyJobClickListener { onApplyJobClick() }
        adView.setOnFavoriteClickListener { toggleFavoriteTap() }
    }

    private fun onApplyJobClick() {
        if (isAdapterPositionValid) delegate.applyJob(content as AdModel)
    }

    private fun toggleFavoriteTap() {
        if (isAdapterPositionValid) {
            val checked = !adView.isFavoriteChecked()
            adView.setFavoriteChecked(checked)
            delegate.favoritesBtnClick(adView.isFavoriteChecked(), content as AdModel)
        }
    }

    /**
     * Each call rebinds every part of the row from the current content, so nothing from a
     * previously bound ad survives.
     */
    override fun render() {

        adView.imageCell.setSelected((content as AdModel).isSelected)
        loadImage(content as AdModel, adView)

        // Promotion is always off here. The discount count is passed but shown only when
        // showDiscount is set.
        adView.imageCell.bindLabels(
                isProtected = (content as AdModel).isIdentity,
                isPromotion = false,
                allowTopLabels = (content as AdModel).hasPPVCampaign(),
                glideProvider = glideProvider,
                pin = (content as AdModel).paidFeatures,
                count = (content as AdModel).priceInfo?.discount,
                showCount = showDiscount,
                showPromoIcon = showBadges,
        )

        // With discounts on, the price variant also receives the minimum price and whether price
        // info exists. Otherwise only the old price is bound.
        if (showDiscount) {
            adView.setPriceVariant(
                    (content as AdModel).showNationalOldPrice,
                    (content as AdModel).nationalOldFormattedPrice,
                    (content as AdModel).minPriceFormatted,
                    compactPrice,
                    (content as AdModel).priceInfo != null,
            )
        } else {
            adView.setOldPrice(
                    (content as AdModel).showNationalOldPrice,
                    (content as AdModel).nationalOldFormattedPrice,
                    compactPrice,
            )
        }

        bindButtons(content as AdModel, adView)

        adView.setProBadge((content as AdModel).hasProBadge())
        bindBadge(showDeactivated, content as AdModel, adView)

        adView.setPriceTitles(
                (content as AdModel).nationalFormattedPrice,
                (content as AdModel).label,
                (content as AdModel).title,
                (content as AdModel).formattedPrice
        )

        // Reset from the model on each render, so a local toggle shows only until the next bind.
        adView.setFavoriteChecked((content as AdModel).isFavorite)

        // Called last, after the row is fully bound.
        onRendered?.invoke(content as AdModel)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        // Clearing both image targets cancels their pending Glide loads, so a late result cannot
        // land in a view that now shows another ad.
        with(glideProvider.glide) {
            adView.userView?.let { clear(it) }
            adView.imageCell.clearImages(this)
        }
    }

    /**
     * This is the only place adView is assigned. The image size matches the placeholder sizes set
     * in setUpView.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        adView = AdListItemView(parent.context).also { view: AdListItemView ->
            view.setAdImageSize(sizeResolver.cellPosition, sizeResolver.position)
        }
        return adView
    }
}
