/*
 * Binds an AdModel onto an AdListItemView for the feed list. createView builds the view in code
 * with the image size from sizeResolver, bindView attaches only the root click listener, and
 * updateView runs bindAdItem, which fills selection, image, features, prices, buttons, badge and
 * favourite state and then calls bindListener. Every listener reads the content property when it
 * fires, so content, glideProvider, feedUiDataHolder, delegate and sizeResolver must be assigned
 * before binding or the lateinit access throws. unbindView undoes the binding by clearing Glide
 * requests and removing each listener set here.
 */
package classifieds.yalla.features.feed.renderer

import ad.renderer.FeedUiDataHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.feed.AdImageSizeResolver
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.handleClick
import classifieds.yalla.shared.widgets.ad.AdListItemView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import placeholders.AvatarPlaceholder

abstract class AdRenderer2 : AdListRenderer() {
    /**
     * Listener lambdas read this property when they fire rather than capturing it at bind time, so
     * reassigning it retargets listeners already attached.
     */
    lateinit var content: AdModel
    lateinit var glideProvider: GlideProvider
    lateinit var feedUiDataHolder: FeedUiDataHolder
    lateinit var delegate: AdActionListener
    /**
     * Optional hook, invoked with the model as the very last step of bindAdItem.
     */
    var bindListener: ((AdModel) -> Unit)? = null
    lateinit var sizeResolver: AdImageSizeResolver

    /**
     * When true, a deactivated ad gets the deactivated badge; with the default false, such an ad
     * falls through to the later badge rules.
     */
    open var showDeactivated = false
    /**
     * Chat shows only when this is true and the ad is neither deactivated nor marked hideChat.
     */
    open var sellerChatEnabled = true
    open var strikeThroughOldPrice = false

    override fun getViewType(): Int = 1
    override fun bindView(v: View) = bindClickListener(v as AdListItemView)
    override fun updateView(v: View) = bindAdItem(v as AdListItemView)
    /**
     * handleClick runs on the clicked view before the delegate hears about the ad.
     */
    open fun bindClickListener(adView: AdListItemView) = adView.setOnClickListener {
        it.handleClick()
        delegate.adClick(content)
    }

    /**
     * The inflater is unused; the view is built in code and its image size is fixed before any
     * data is bound.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): AdListItemView {
        val adView = AdListItemView(parent.context)
        adView.setAdImageSize(sizeResolver.width(), sizeResolver.height())
        return adView
    }

    open fun bindAdItem(view: AdListItemView) {
        // A local copy keeps one model for the whole bind pass.
        val content = this.content
        view.imageCell.setSelectedState(content.isSelected)
        bindAdImage(content, view)
        view.imageCell.bindFeatures(content.isIdentity, false, content.hasPPVCampaign(), glideProvider, content.paidFeatures)
        view.setOldPrice(content.showNationalOldPrice, content.nationalOldFormattedPrice, strikeThroughOldPrice)
        bindButtons(content, view)
        view.setProBadge(content.hasProBadge())
        bindBadge(showDeactivated, content, view)
        view.setPriceTitles(
            content.nationalFormattedPrice,
            content.label,
            content.title,
            content.formattedPrice,
        )
        view.setFavoriteChecked(content.isFavorite)
        // Runs after all view state is set, so the hook sees a fully bound item.
        bindListener?.invoke(content)
    }

    open fun unbindView(view: AdListItemView) {
        // Clearing through the RequestManager cancels pending avatar loads into the reused view;
        // the root click listener is removed too, so the view needs bindView again before it
        // reacts to clicks.
        super.recycleView(view)
        val requestManager = glideProvider.glide
        view.userView?.let { requestManager.clear(it) }
        view.imageCell.clearImages(requestManager)
        view.setOnClickListener(null)
        view.setOnUserIconClickListener(null)
        view.setOnChatClickListener(null)
        view.setOnApplyJobClickListener(null)
        view.setOnFavoriteClickListener(null)
    }

    private fun bindAdImage(model: AdModel, view: AdListItemView) {
        val imageSizeOptions =
            if (!model.hasImage() && model.categoryImage != null) {
                feedUiDataHolder.createCategoryPlaceholder(model.categoryImage, model.categoryColor).apply {
                    setIntrinsicWidth(sizeResolver.width())
                    setIntrinsicHeight(sizeResolver.height())
                }
            } else {
                null
            }
        // All three drawables take the resolver's width and height as intrinsic size, matching the
        // image size createView set on the view.
        val image = feedUiDataHolder.createPlaceholder().apply {
            setIntrinsicWidth(sizeResolver.width())
            setIntrinsicHeight(sizeResolver.height())
        }
        val border = feedUiDataHolder.createColorPlaceholder().apply {
            setIntrinsicWidth(sizeResolver.width())
            setIntrinsicHeight(sizeResolver.height())
        }

        glideProvider
            .glide
            .k()
            .I0(feedUiDataHolder.crossFadeOptions)
            .X(border)
            .i(imageSizeOptions ?: border)
            .j(imageSizeOptions ?: image)
            .m0(
                feedUiDataHolder.transitionFactory,
                if (model.isSelected) {
                    // Selected ads use the holder's medium rounded corners, all others a fixed 16
                    // dp radius converted to pixels.
                    feedUiDataHolder.roundedCornersMedium
                } else {
                    RoundedCorners(dpToPx(16))
                },
            )
            .override(
                view.adImageView.measuredWidth,
                view.adImageView.measuredHeight,
            )
            .load(model.firstThumbnailImageUrl)
            .into(view.adImageView)
    }

    private fun bindButtons(model: AdModel, view: AdListItemView) {
        // The apply-job cell is added lazily and kept once present; later ads without the option
        // only hide it through visibility.
        if (model.isApplyJobAvailable && !view.hasApplyJobCell()) {
            view.addApplyJobCell()
        }

        bindApplyJobListener(view)
        view.setApplyJobCellVisibility(model.isApplyJobAvailable)

        // The seller button cell is always ensured, and then exactly one of the two cells shows:
        // isApplyJobAvailable true shows apply-job, false shows seller buttons.
        if (!view.hasSellerAdButtonCell()) {
            view.addSellerAdButtonCell()
        }

        // Runs after bindApplyJobListener, so the favourite listener set here is the one left on
        // the view.
        bindListeners(view)
        bindAvatar(content, view)

        view.setSellerAdButtonCellVisibility(!model.isApplyJobAvailable)
        // Example: sellerChatEnabled true, isDeactivated false, hideChat false shows chat; any
        // deactivated ad hides it.
        view.setChatVisible(sellerChatEnabled && !model.isDeactivated && !model.hideChat)
    }

    private fun bindBadge(showDeactivated: Boolean, model: AdModel, view: AdListItemView) {
        // Order decides precedence: a deactivated ad in freedom group 3 gets the deactivated badge
        // only if showDeactivated is true, otherwise the recycling badge.
        when {
            model.isDeactivated && showDeactivated -> {
                view.setBadge(feedUiDataHolder.getDeactivatedBadge())
            }
            model.freedomGroupId == 3 -> {
                view.setBadge(feedUiDataHolder.getFreedomRecyclingBadge())
            }
            else -> {
                // Clearing is needed because a recycled view may still carry the previous ad's
                // badge.
                view.setBadge(null)
            }
        }
    }

    private fun bindAvatar(model: AdModel, view: AdListItemView) {
        val context = view.context
        val imageSizeOptions = AvatarPlaceholder(context)
        // Loads only when the view has a userView; the same AvatarPlaceholder fills all three
        // placeholder slots, and the request is sized to the avatar view's measured size at bind
        // time.
        view.userView?.let {
            glideProvider
                .glide
                .k()
                .I0(feedUiDataHolder.crossFadeOptions)
                .i0(feedUiDataHolder.imageTransform)
                .X(imageSizeOptions)
                .i(imageSizeOptions)
                .j(imageSizeOptions)
                .override(
                    it.measuredWidth,
                    it.measuredHeight,
                )
                .load(model.avatar)
                .into(it)
        }
    }

    private fun bindListeners(view: AdListItemView) {
        view.setOnUserIconClickListener {
            delegate.userIconClick(content)
        }
        view.setOnChatClickListener {
            delegate.chatBtnClick(content)
        }
        view.setOnFavoriteClickListener {
            // Toggles the check first, then reports the new state: an unchecked heart becomes
            // checked and the delegate receives true.
            view.setFavoriteChecked(!view.isFavoriteChecked())
            delegate.favoritesBtnClick(view.isFavoriteChecked(), content)
        }
    }

    private fun bindApplyJobListener(view: AdListItemView) {
        view.setOnApplyJobClickListener {
            delegate.applyJob(content)
        }
        view.setOnFavoriteClickListener {
            view.setFavoriteChecked(!view.isFavoriteChecked())
            delegate.favoritesBtnClick(view.isFavoriteChecked(), content)
        }
    }
}
