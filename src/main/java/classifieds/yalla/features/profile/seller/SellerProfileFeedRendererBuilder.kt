/*
 * Turns a seller profile's mixed feed list into Epoxy models, picking one renderer per item type.
 * buildModels walks the list in order, so items appear in the list's order, and each model is
 * keyed by the item's own id. The listeners, flags and helpers given to the constructor are shared
 * by every item built in one pass. Ads switch renderer depending on whether they belong to the
 * profile's seller.
 */
package classifieds.yalla.features.profile.seller

import ad.renderer.AdActionListener
import ad.renderer.AdPlaceholderStyler
import ad.renderer.AdRendererComposeModel
import ad.renderer.AdSkeletonRendererModel
import ad.renderer.EmptySpaceRendererModel
import ad.renderer.FeedUiDataHolder
import app.feed.title.FeedTitleVM
import app.profilefeed.EmptyStateContent
import app.profilefeed.ProfileFeedFilterParams
import app.shimmer.AdShimmerEffect
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedIdentifier
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import com.airbnb.epoxy.TypedEpoxyController
import common.model.Identifiable
import feed.renderer.BannerModel
import feed.renderer.PromoBannerSectionRendererModelBuilder
import profile.renderers.ProfileFeedEmptyStateRenderer
import profile.renderers.ProfileFeedFilterEmptyRenderer
import profile.renderers.ProfileFeedFilterParamsRenderer

/**
 * Optional callbacks default to null and are passed on unchanged, so renderers get null when the
 * screen supplies none.
 */
class SellerProfileFeedRendererBuilder(
    private val filterParamsRendererBuilder: TypedEpoxyController<List<Any>>,
    private val shimmer: AdShimmerEffect,
    private val buddy: AdPlaceholderStyler,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionListener,
    private val adViewedAction: ((AdModel) -> Unit)? = null,
    private val profileFeedEmptyStateRendererListener: ProfileFeedFilterEmptyRenderer.OnClearListener,
    private val highlightPrice: Boolean,
    private val isPreviewMode: Boolean,
    private val isChatButtonEnable: Boolean,
    private val feedBannerDelegate: FeedElementNavigator? = null,
    private val sellerId: Long,
) : TypedEpoxyController<List<Identifiable>>() {

    /**
     * A null list adds no models. An item whose type matches none of the branches is silently left
     * out, because the when is used as a statement.
     */
    override fun buildModels(items: List<Identifiable>?) {
        items?.forEach { model ->
            when (model) {
                // Ads owned by this seller use the seller-specific renderer
                is AdModel -> when (sellerId == model.userId) {
                    // Example: with sellerId 42, an ad whose userId is 42 takes this branch and
                    // keeps the preview flag. An ad with userId 7 falls to the generic renderer
                    // below.
                    true -> SellerProfileFeedAdComposeModel(
                        feedUiDataHolder,
                        delegate,
                        adViewedAction,
                    )
                        .id(model.id())
                        .setContent(model)
                        .setChatButtonEnabled(isChatButtonEnable)
                        .setHighlightPrice(highlightPrice)
                        .setPreviewMode(isPreviewMode)
                        .addTo(this)

                    // For ads by other users, isChatButtonEnable drives the chat button
                    // and highlightPrice drives payment support. Preview mode is not passed on.
                    false -> AdRendererComposeModel()
                        .id(model.id())
                        .setContent(model)
                        .setFeedUiDataHolder(feedUiDataHolder)
                        .setDelegate(delegate)
                        .setChatButtonEnable(isChatButtonEnable)
                        .onAdClick(adViewedAction)
                        .setPaymentSupported(highlightPrice)
                        .addTo(this)
                }

                is FeedIdentifier -> AdSkeletonRendererModel()
                    .id(model.id())
                    .setContent(model)
                    .setShimmer(shimmer)
                    .setBuddy(buddy)
                    .addTo(this)

                is SpacerItem -> EmptySpaceRendererModel()
                    .id(model.id())
                    .setContent(model)
                    .addTo(this)

                is ProfileFeedFilterParams -> ProfileFeedFilterParamsRenderer()
                    .id(model.id())
                    .setContent(model)
                    .setFilterParamsRendererBuilder(filterParamsRendererBuilder)
                    .addTo(this)

                is EmptyStateContent -> ProfileFeedEmptyStateRenderer()
                    .id(model.id())
                    .setContent(model)
                    .setListener(profileFeedEmptyStateRendererListener)
                    .addTo(this)

                is FeedElementPromoButtonModel -> BannerModel()
                    .id(model.id())
                    .setContent(model)
                    .setDelegate(feedBannerDelegate)
                    .addTo(this)

                is FeedTitleVM -> PromoBannerSectionRendererModelBuilder()
                    .id(model.id())
                    .setContent(model)
                    .addTo(this)
            }
        }
    }
}
