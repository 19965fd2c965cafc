/*
 * Binds an AdModel onto a MyAdListItemView for the user's own ads, following the same create,
 * bindView, updateView and unbindView path as the feed renderer. bindView attaches the root,
 * sell-faster and options listeners, which read content when they fire; updateView runs bindAdItem
 * to fill image, features, prices, the my-ad button row and a status badge, then calls
 * bindListener. The lateinit fields must be set before binding. showDeactivated defaults to true
 * and is passed into bindFeatures, while the status badge shows the deactivated badge only when it
 * is false.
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
import classifieds.yalla.shared.widgets.ad.MyAdListItemView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

abstract class MyAdRenderer2 : AdListRenderer() {
    lateinit var content: AdModel
    lateinit var glideProvider: GlideProvider
    lateinit var feedUiDataHolder: FeedUiDataHolder
    lateinit var delegate: AdActionListener
    var bindListener: ((AdModel) -> Unit)? = null
    lateinit var sizeResolver: AdImageSizeResolver

    /**
     * True keeps the deactivated status badge off and is forwarded to bindFeatures; false lets a
     * deactivated ad, with no higher-priority status, show the deactivated badge.
     */
    open var showDeactivated = true
    /**
     * Gates the sell-faster button for active ads; deactivated ads enable it regardless.
     */
    open var sellFasterEnabled = true
    open var strikeThroughOldPrice = false

    override fun getViewType(): Int = 213
    override fun bindView(v: View) = bindClickListeners(v as MyAdListItemView)
    override fun updateView(v: View) = bindAdItem(v as MyAdListItemView)

    /**
     * unbindView nulls all three of these listeners, so a recycled view needs bindView again
     * before clicks work.
     */
    open fun bindClickListeners(adView: MyAdListItemView) {
        adView.setOnClickListener {
            it.handleClick()
            delegate.adClick(content)
        }
        adView.setOnSellFasterClickListener {
            delegate.sellFasterClick(content)
        }
        adView.setOnOptionsClickListener {
            delegate.optionsClick(content)
        }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): MyAdListItemView {
        return MyAdListItemView(parent.context).apply {
            // Fixes the image cell's size from the resolver before any data is bound.
            imageCell.setImageSize(sizeResolver.width(), sizeResolver.height())
        }
    }

    open fun bindAdItem(view: MyAdListItemView) {
        val content = this.content
        view.imageCell.setSelectedState(content.isSelected)

        bindAdImage(content, view)

        // The first argument is always false here and the second is showDeactivated, whereas the
        // feed renderer passes isIdentity and false.
        view.imageCell.bindFeatures(false, showDeactivated, content.hasPPVCampaign(), glideProvider, content.paidFeatures)

        view.setOldPrice(content.showNationalOldPrice, content.nationalOldFormattedPrice, strikeThroughOldPrice)

        bindMyAdButtons(content, view)
        bindStatusBadge(content, view)

        view.setPriceTitles(
            content.nationalFormattedPrice,
            content.label,
            content.title,
            content.formattedPrice,
        )

        // Called last, after all view state is set.
        bindListener?.invoke(content)
    }

    open fun unbindView(view: MyAdListItemView) {
        super.recycleView(view)
        // Only the image cell's Glide requests are cleared; this renderer makes no avatar load.
        glideProvider.glide.let { requestManager ->
            view.imageCell.clearImages(requestManager)
        }
        view.setOnClickListener(null)
        view.setOnSellFasterClickListener(null)
        view.setOnOptionsClickListener(null)
    }

    private fun bindAdImage(model: AdModel, view: MyAdListItemView) {
        val imageSizeOptions =
            if (!model.hasImage() && model.categoryImage != null) {
                feedUiDataHolder.createCategoryPlaceholder(model.categoryImage, model.categoryColor).apply {
                    setIntrinsicWidth(sizeResolver.width())
                    setIntrinsicHeight(sizeResolver.height())
                }
            } else {
                null
            }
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
            .X(border)
            .i(border)
            .j(image)
            .I0(feedUiDataHolder.crossFadeOptions)
            .i(imageSizeOptions ?: border)
            .j(imageSizeOptions ?: image)
            .m0(
                feedUiDataHolder.transitionFactory,
                if (model.isSelected) {
                    feedUiDataHolder.roundedCornersMedium
                } else {
                    RoundedCorners(dpToPx(16))
                },
            )
            .override(
                view.imageCell.imageView().measuredWidth,
                view.imageCell.imageView().measuredHeight,
            )
            .load(model.firstThumbnailImageUrl)
            .into(view.imageCell.imageView())
    }

    private fun bindMyAdButtons(model: AdModel, view: MyAdListItemView) {
        // Shows, button style and visibility are reset on every bind, so nothing carries over from
        // the previous ad on a recycled view.
        view.setShows(model.shows)
        view.setButtonStyle(model.isDeactivated, model.isPPV, model.isPendingPayment)
        // The button row shows only for the user's own ads that are not Freedom ads.
        view.setMyAdButtonCellVisibility(model.isMyAd && !model.isFreedom)
        // && binds tighter than ||, so this reads isDeactivated || (!isRejected && !isFreedom &&
        // sellFasterEnabled); a deactivated, rejected ad with sellFasterEnabled false is still
        // enabled.
        view.setEnableSellFaster(
            model.isDeactivated || !model.isRejected && !model.isFreedom && sellFasterEnabled,
        )
    }

    private fun bindStatusBadge(model: AdModel, view: MyAdListItemView) {
        // First match wins: pending payment beats waiting, waiting beats rejected, so a rejected
        // deactivated ad shows the rejected badge whatever showDeactivated is.
        when {
            model.isPendingPayment -> {
                view.imageCell.setBadge(feedUiDataHolder.getPendingPaymentBadge())
            }
            model.isWaiting -> {
                view.imageCell.setBadge(feedUiDataHolder.getWaitingBadge())
            }
            model.isRejected -> {
                view.imageCell.setBadge(feedUiDataHolder.getRejectedBadge())
            }
            model.isDeactivated && !showDeactivated -> {
                view.imageCell.setBadge(feedUiDataHolder.getDeactivatedBadge())
            }
            // Reached only when no status above matched; group 3 gets the recycling badge.
            model.freedomGroupId == 3 -> {
                view.imageCell.setBadge(feedUiDataHolder.getFreedomRecyclingBadge())
            }
            else -> {
                // Clears any badge left by the previous ad bound to this view.
                view.imageCell.setBadge(null)
            }
        }
    }
}
