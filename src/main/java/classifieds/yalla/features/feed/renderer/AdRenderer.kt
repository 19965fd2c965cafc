/*
 * Binds one AdModel into one AdListItemView inside a RecyclerView adapter render. inflate builds
 * the view at the FeedSizeResolver image size and stores it, setUpView builds placeholder
 * drawables at that same size, hookListeners attaches the whole-item click, and render writes
 * image, prices, badges, buttons and favorite state into the view. Clicks reach AdActionDelegate
 * only while isAdapterPositionValid holds, and each click reads the current content as the ad.
 * Image loads go through GlideProvider and are cleared in onViewRecycled. The lateinit view and
 * placeholders must be assigned by inflate and setUpView before render or any listener uses them.
 */
package classifieds.yalla.features.feed.renderer

import ad.renderer.FeedUiDataHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedSizeResolver
import classifieds.yalla.shared.adapter.AdapterRender
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.widgets.RoundBorderDrawable
import classifieds.yalla.shared.widgets.ad.AdListItemView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import drawnwidgets.CenteredDrawableWrapper
import placeholder.UserPlaceholderDrawable

/**
 * The constructor flags stay fixed for the renderer's life. chatEnabled gates the chat button, and
 * compactPrice and priceVariantEnabled choose how prices are drawn. pricePlaceholderEnabled is
 * forwarded to the image cell, and renderListener, if given, receives the content after each bind.
 */
class AdRenderer(
    private val glideProvider: GlideProvider,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionDelegate,
    private val showDeactivatedBadge: Boolean,
    private val renderListener: ((Any?) -> Unit)?,
    private val sizeResolver: FeedSizeResolver,
    private val chatEnabled: Boolean,
    private val compactPrice: Boolean,
    private val priceVariantEnabled: Boolean,
    private val pricePlaceholderEnabled: Boolean
) : AdapterRender() {

    /**
     * Assigned only in inflate, so reading it earlier throws UninitializedPropertyAccessException;
     * render and every listener depend on inflate having run.
     */
    private lateinit var adView: AdListItemView
    /**
     * Built in setUpView at the feed image size and used when an ad has no image and no category
     * image.
     */
    private lateinit var noImagePlaceholder: CenteredDrawableWrapper
    private lateinit var colorPlaceholder: RoundBorderDrawable
    private lateinit var userPlaceholderDrawable: UserPlaceholderDrawable

    /**
     * Does nothing when the holder has no valid adapter position, so content is cast and sent only
     * for a bound item.
     */
    private fun handleAdClick(v: View) {
        if (isAdapterPositionValid) {
            v.hideKeyboard()
            delegate.adClick(content as AdModel)
        }
    }

    /**
     * Cells are created on demand: the apply-job cell when an ad first needs it, the button cell
     * on first render. Listeners are attached only when a cell is created. Visibility is reapplied
     * on every render, so a recycled view hides cells the new ad does not use.
     */
    private fun updateActionButtons(adModel: AdModel, adView: AdListItemView) {
        if (adModel.isApplyJobAvailable && !adView.hasApplyJobCell()) {
            adView.initApplyJobCell()
            setApplyJobListeners()
        }
        adView.setApplyJobCellVisibility(adModel.isApplyJobAvailable)

        if (!adView.hasAdButtonCell()) {
            adView.initAdButtonCell()
            setAdButtonListeners()
        }

        loadUserAvatar(content as AdModel, adView)
        // Seller buttons are shown exactly when the apply-job cell is hidden, so only one of the
        // two appears.
        adView.setSellerAdButtonCellVisibility(!adModel.isApplyJobAvailable)

        // Chat shows only when enabled for this renderer and the ad is neither deactivated nor
        // marked hideChat; for example, chatEnabled true with isDeactivated true gives false.
        val showChat = chatEnabled && !adModel.isDeactivated && !adModel.hideChat
        adView.setChatVisibility(showChat)
    }

    private fun loadAdImage(adModel: AdModel, adView: AdListItemView) {
        // A category placeholder at the feed image size is built only when the ad lacks an image
        // but has a category image; otherwise this is null and the shared colorPlaceholder and
        // noImagePlaceholder are used instead.
        val placeholderImage: CenteredDrawableWrapper? =
            if (!adModel.hasImage() && adModel.categoryImage != null) {
                feedUiDataHolder.createCategoryPlaceholder(adModel.categoryImage, adModel.categoryColor).apply {
                    setIntrinsicWidth(sizeResolver.imageWidth())
                    setIntrinsicHeight(sizeResolver.imageHeight())
                }
            } else {
                null
            }

        // Selected ads get the holder's medium rounded corners and others a fixed 16 dp radius;
        // the requested size is the image view's current measured size.
        glideProvider.glide
            .k()
            .J0(feedUiDataHolder.crossFadeOptions)
            .Y(colorPlaceholder)
            .i(placeholderImage ?: colorPlaceholder)
            .j(placeholderImage ?: noImagePlaceholder)
            .n0(
                feedUiDataHolder.transitionFactory,
                if (adModel.isSelected) feedUiDataHolder.roundedCornersMedium else RoundedCorners(dpToPx(16))
            )
            .override(adView.adImageView.measuredWidth, adView.adImageView.measuredHeight)
            .load(adModel.firstThumbnailImageUrl)
            .into(adView.adImageView)
    }

    /**
     * The first matching case wins. A deactivated ad gets its badge only when the flag allows it;
     * next, freedomGroupId 3 gets the recycling badge. Otherwise the badge is cleared, so a
     * recycled view drops the previous ad's badge.
     */
    private fun bindBadge(showDeactivatedBadge: Boolean, adModel: AdModel, adView: AdListItemView) {
        when {
            adModel.isDeactivated && showDeactivatedBadge -> {
                adView.setBadge(feedUiDataHolder.getDeactivatedBadge())
            }
            adModel.freedomGroupId == 3 -> {
                adView.setBadge(feedUiDataHolder.getFreedomRecyclingBadge())
            }
            else -> adView.setBadge(null)
        }
    }

    private fun loadUserAvatar(adModel: AdModel, adView: AdListItemView) {
        // userView is nullable, and when it is absent no avatar request is made; the same
        // userPlaceholderDrawable is passed to the Y, i and j calls.
        adView.userView?.let { userIconView ->
            glideProvider.glide.k()
                .J0(feedUiDataHolder.crossFadeOptions)
                .l0(feedUiDataHolder.imageTransform)
                .Y(userPlaceholderDrawable)
                .i(userPlaceholderDrawable)
                .j(userPlaceholderDrawable)
                .override(userIconView.measuredWidth, userIconView.measuredHeight)
                .load(adModel.avatar)
                .into(userIconView)
        }

    }

    private fun setAdButtonListeners() {
        adView.setOnUserIconClickListener { userIconView ->
            handleUserIconClick(userIconView)
        }

        adView.setOnChatClickListener {
            if (isAdapterPositionValid) delegate.chatBtnClick(content as AdModel)
        }

        // Flips the check state locally first, then reports the new value, so an unchecked item
        // sends true to the delegate.
        adView.setOnFavoriteClickListener {
            if (isAdapterPositionValid) {
                adView.setFavoriteChecked(!adView.isFavoriteChecked())
                delegate.favoritesBtnClick(adView.isFavoriteChecked(), content as AdModel)
            }
        }
    }

    private fun handleUserIconClick(v: View) {
        if (isAdapterPositionValid) {
            delegate.userIconClick(content as AdModel)
        }
    }

    private fun setApplyJobListeners() {
        adView.setOnApplyJobClickListener {
            if (isAdapterPositionValid) {
                delegate.applyJob(content as AdModel)
            }
        }

        // Uses the same toggle-then-report order as the button cell's favorite listener.
        adView.setOnFavoriteClickListener {
            if (isAdapterPositionValid) {
                adView.setFavoriteChecked(!adView.isFavoriteChecked())
                delegate.favoritesBtnClick(adView.isFavoriteChecked(), content as AdModel)
            }
        }
    }

    override fun hookListeners(view: View) {
        // The hookListeners parameter is not used; the click is attached to the stored adView.
        adView.setOnClickListener { v ->
            handleAdClick(v)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        // The image size is fixed here from FeedSizeResolver, matching the placeholder sizes set
        // in setUpView.
        return AdListItemView(parent.context).apply {
            setAdImageSize(sizeResolver.imageWidth(), sizeResolver.imageHeight())
        }.also {
            adView = it
        }
    }

    /**
     * Clears the avatar and ad image requests on the shared Glide instance so a late result is not
     * drawn into a view rebound to another ad.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val glide = glideProvider.glide
        adView.userView?.let {
            glide.clear(it)
        }
        adView.imageCell.clearImages(glide)
    }

    override fun render() {
        // content is cast to AdModel on each access, so content of any other type fails with
        // ClassCastException.
        adView.imageCell.setAdSelected((content as AdModel).isSelected)

        loadAdImage(content as AdModel, adView)

        adView.imageCell.bind(
            (content as AdModel).isIdentity,
            false,
            (content as AdModel).hasPPVCampaign(),
            glideProvider,
            (content as AdModel).paidFeatures,
            (content as AdModel).priceInfo?.discount,
            priceVariantEnabled,
            pricePlaceholderEnabled
        )

        // The variant path also takes the minimum price and whether priceInfo exists; the other
        // path shows only the plain old price.
        if (priceVariantEnabled) {
            adView.setPriceVariant(
                (content as AdModel).showNationalOldPrice,
                (content as AdModel).nationalOldFormattedPrice,
                (content as AdModel).minPriceFormatted,
                compactPrice,
                (content as AdModel).priceInfo != null
            )
        } else {
            adView.setOldPrice(
                (content as AdModel).showNationalOldPrice,
                (content as AdModel).nationalOldFormattedPrice,
                compactPrice
            )
        }

        updateActionButtons(content as AdModel, adView)
        adView.setProBadge((content as AdModel).hasProBadge())
        bindBadge(showDeactivatedBadge, content as AdModel, adView)

        adView.setPriceTitles(
            (content as AdModel).nationalFormattedPrice,
            (content as AdModel).label,
            (content as AdModel).title,
            (content as AdModel).formattedPrice
        )

        // Favorite state is reset from the model on each bind, replacing any toggle left on a
        // recycled view.
        adView.setFavoriteChecked((content as AdModel).isFavorite)
        // Invoked last, after every view update for this item.
        renderListener?.invoke(content)
    }

    /**
     * Placeholders take the feed image size so they fill the same bounds as a loaded thumbnail,
     * and they must exist before loadAdImage or loadUserAvatar runs.
     */
    override fun setUpView(view: View) {
        noImagePlaceholder = feedUiDataHolder.createPlaceholder().apply {
            setIntrinsicWidth(sizeResolver.imageWidth())
            setIntrinsicHeight(sizeResolver.imageHeight())
        }
        colorPlaceholder = feedUiDataHolder.createColorPlaceholder().apply {
            setIntrinsicWidth(sizeResolver.imageWidth())
            setIntrinsicHeight(sizeResolver.imageHeight())
        }
        userPlaceholderDrawable = UserPlaceholderDrawable(view.context)
    }
}
