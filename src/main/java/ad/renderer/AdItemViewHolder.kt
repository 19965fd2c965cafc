/*
 * Renders one ad into a RecyclerView cell and sends its clicks to an AdActionListener. inflate
 * builds the MyAdListItemView and sizes its image cell, setUpView builds the placeholders and a
 * base Glide request, and render casts the bound content to AdModel to fill in the image, labels,
 * prices, buttons and status badge. The lateinit fields must be set by inflate and setUpView
 * before hookListeners or render use them, or Kotlin throws UninitializedPropertyAccessException.
 * onViewRecycled clears the cell's images so a reused cell does not keep the last ad's picture.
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
import classifieds.yalla.shared.widgets.ad.MyAdListItemView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import callbacks.ClickListener
import drawnwidgets.CenteredDrawableWrapper

/**
 * These flags are fixed at construction and apply to every render: sellFasterEnabled feeds the
 * sell-faster rule, isFeatured goes to the labels and hides the deactivated badge,
 * showOldPriceStyle goes to setOldPrice, and showStatusBadge turns the promo icon on or off.
 */
class AdItemViewHolder(
    private val glideProvider: GlideController,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionListener,
    private val sellFasterEnabled: Boolean,
    private val contentCallback: ClickListener?,
    private val sizeResolver: CellInfoWrapper,
    private val isFeatured: Boolean,
    private val showOldPriceStyle: Boolean,
    private val showStatusBadge: Boolean
) : Renderer<Any>() {

    /**
     * Set in inflate, then read by hookListeners, render and onViewRecycled.
     */
    private lateinit var adView: MyAdListItemView
    /**
     * Built once in setUpView with the shared placeholders and cross-fade, and bindAdImage adds
     * per-ad error, fallback and transform settings to it on each render.
     */
    private lateinit var adImageRequestBuilder: RequestBuilder<Drawable>
    private lateinit var noImagePlaceholder: CenteredDrawableWrapper
    private lateinit var colorPlaceholder: RoundBorderDrawable

    /**
     * Clicks are ignored while the adapter position is not valid, and the keyboard is hidden
     * before the delegate receives the ad.
     */
    private fun onAdClick(view: View) {
        if (isAdapterPositionValid()) {
            view.hideKeyboard()
            delegate.adClick(content as AdModel)
        }
    }

    private fun onSellFasterClick(drawable: Drawable) {
        if (isAdapterPositionValid()) {
            delegate.sellFasterClick(content as AdModel)
        }
    }

    private fun onOptionsClick(drawable: Drawable) {
        if (isAdapterPositionValid()) {
            delegate.optionsClick(content as AdModel)
        }
    }

    override fun hookListeners(rootView: View) {
        adView.setOnClickListener { onAdClick(it) }
        adView.setOnSellFasterClickListener { onSellFasterClick(it) }
        adView.setOnOptionsClickListener { onOptionsClick(it) }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val view = MyAdListItemView(context)
        val adImageCell = view.imageCell
        // The image cell takes its size from sizeResolver here, and setUpView gives both
        // placeholders the same width and height so they fill the cell.
        adImageCell.setSize(sizeResolver.cellPosition, sizeResolver.position)
        adView = view
        return view
    }

    override fun setUpView(rootView: View) {
        noImagePlaceholder = feedUiDataHolder.createPlaceholder()
        noImagePlaceholder.setIntrinsicWidth(sizeResolver.cellPosition)
        noImagePlaceholder.setIntrinsicHeight(sizeResolver.position)
        colorPlaceholder = feedUiDataHolder.createColorPlaceholder()
        colorPlaceholder.setIntrinsicWidth(sizeResolver.cellPosition)
        colorPlaceholder.setIntrinsicHeight(sizeResolver.position)
        // The colour placeholder covers both loading and errors, and noImagePlaceholder is the
        // fallback, which Glide shows when the loaded model is null.
        adImageRequestBuilder = glideProvider
            .glide
            .asDrawable()
            .placeholder(colorPlaceholder)
            .error(colorPlaceholder)
            .fallback(noImagePlaceholder)
            .transition(feedUiDataHolder.crossFadeOptions)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Runs after the base recycling, so the image cell releases its Glide images before the
        // view shows another ad.
        adView.imageCell.clearImages(glideProvider.glide)
    }

    /**
     * Content must be an AdModel, because each cast throws ClassCastException otherwise.
     */
    override fun render() {
        adView.imageCell.setSelected((content as AdModel).isSelected)
        val ad = content as AdModel
        bindAdImage(ad, adView)
        adView.imageCell.bindLabels(
            false,
            isFeatured,
            (content as AdModel).hasPPVCampaign(),
            glideProvider,
            ad.paidFeatures,
            showPromoIcon = showStatusBadge,
            promoType = ad.statusId
        )
        adView.setOldPrice(
            ad.showNationalOldPrice,
            ad.nationalOldFormattedPrice,
            showOldPriceStyle
        )
        bindStatusButtons(ad, adView)
        bindImageStatusPlaceholder(ad, adView)
        adView.setPriceTitles(
            ad.nationalFormattedPrice,
            ad.label,
            ad.title,
            ad.formattedPrice
        )
        // Called only after every view is bound, and skipped when no callback was given.
        contentCallback?.invoke(content)
    }

    private fun bindStatusButtons(ad: AdModel, adView: MyAdListItemView) {
        adView.setImpression(ad.shows)
        adView.setButtonStyle(
            ad.isDeactivated,
            ad.isPPV,
            ad.isPendingPayment
        )
        // The my-ad button cell is visible only when isMyAd is true and isFreedom is false.
        adView.setMyAdButtonCellVisibility(ad.isMyAd && !ad.isFreedom)
        // && binds tighter than ||, so a deactivated ad always enables sell-faster, even with
        // sellFasterEnabled false. Any other ad needs all three: not rejected, not freedom, and
        // sellFasterEnabled true.
        adView.setEnableSellFaster(
            ad.isDeactivated ||
                    !ad.isRejected && !ad.isFreedom &&
                    sellFasterEnabled
        )
    }


    private fun bindAdImage(ad: AdModel, adView: MyAdListItemView) {
        var renderer: CenteredDrawableWrapper? = null
        // The category placeholder replaces the defaults only for ads with no image but a
        // categoryImage. If categoryColor is null, createCategoryPlaceholder returns a
        // random-colour placeholder instead.
        if (!ad.hasImage() && ad.categoryImage != null) {
            renderer = feedUiDataHolder.createCategoryPlaceholder(
                ad.categoryImage, ad.categoryColor
            )
            renderer.setIntrinsicWidth(sizeResolver.cellPosition)
            renderer.setIntrinsicHeight(sizeResolver.position)
        }
        // Per ad, an error shows the category placeholder if there is one, else the colour
        // placeholder. A null model shows the category placeholder, else the no-image placeholder.
        var loader: RequestBuilder<Drawable> =
            adImageRequestBuilder.error((renderer ?: colorPlaceholder) as Drawable?)
        loader = loader.fallback(renderer ?: noImagePlaceholder)
        // The image is centre-cropped first and then rounded, with 5 dp corners when the ad is
        // selected and 8 dp otherwise.
        loader = loader.transform(
            feedUiDataHolder.transitionFactory, if (ad.isSelected) {
                feedUiDataHolder.roundedCornersMedium
            } else {
                RoundedCorners(
                    DimensionUtils.dpToPxInt(8)
                )
            }
        )
        // The request is sized to the image view's current measured width and height.
        loader.override(
            adView.imageCell.imageView.measuredWidth,
            adView.imageCell.imageView.measuredHeight
        )
            .load(ad.firstThumbnailImageUrl)
            .into(adView.imageCell.imageView)
    }

    /**
     * The first matching case wins, in this order: pending payment, waiting, rejected, deactivated
     * (only for non-featured cells), then freedom group 3. An ad that is both rejected and
     * deactivated gets the rejected badge.
     */
    private fun bindImageStatusPlaceholder(ad: AdModel, adView: MyAdListItemView) {
        when {
            ad.isPendingPayment -> {
                adView.imageCell.setBadge(feedUiDataHolder.getPendingPaymentBadge())
            }

            ad.isWaiting -> {
                adView.imageCell.setBadge(feedUiDataHolder.getWaitingBadge())
            }

            ad.isRejected -> {
                adView.imageCell.setBadge(feedUiDataHolder.getRejectedBadge())
            }

            ad.isDeactivated && !isFeatured -> {
                adView.imageCell.setBadge(feedUiDataHolder.getDeactivatedBadge())
            }

            ad.freedomGroupId == 3 -> {
                adView.imageCell.setBadge(feedUiDataHolder.getFreedomRecyclingBadge())
            }

            else -> {
                // Clearing the badge keeps a reused cell from showing the previous ad's badge.
                adView.imageCell.setBadge(null)
            }
        }
    }
}
