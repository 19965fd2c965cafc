/*
 * Turns a mixed list of feed items into Epoxy models for the profile feed, choosing one renderer
 * model per item type in a single buildModels pass. Items are handled in list order, so screen
 * order follows data order. The listeners, flags and shared holders given to the constructor are
 * passed into each model as it is built, so ads, empty states, limit cards and banners all report
 * through the same objects. Items whose type no branch matches produce no model.
 */
package classifieds.yalla.features.profile

import ad.renderer.AdActionListener
import ad.renderer.AdPlaceholderStyler
import ad.renderer.AdRendererComposeModel
import ad.renderer.AdSkeletonRendererModel
import ad.renderer.EmptySpaceRendererModel
import ad.renderer.FeedUiDataHolder
import ad.renderer.MyAdRendererComposeModel
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedIdentifier
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import com.airbnb.epoxy.TypedEpoxyController
import common.model.Identifiable
import profile.freeads.FreeAdsLimitDelegate
import profile.freeads.FreeAdsLimitRendererBuilder
import profile.freeads.model.FreeAdsLimitContent
import callbacks.ClickListener
import app.profilefeed.EmptyStateContent
import app.profilefeed.ProfileFeedFilterParams
import profile.renderers.ProfileFeedEmptyStateRenderer
import profile.renderers.ProfileFeedFilterEmptyRenderer
import profile.renderers.ProfileFeedFilterParamsRenderer
import app.feed.title.FeedTitleVM
import feed.renderer.BannerModel
import feed.renderer.PromoBannerSectionRendererModelBuilder
import app.shimmer.AdShimmerEffect

/**
 * Callers hand the list to this TypedEpoxyController and Epoxy then calls buildModels;
 * filterParamsRendererBuilder is a separate controller passed down to the filter-params renderer.
 * By default payment support is on and the PPV experiment is off, and the view callback and banner
 * delegate are null, in which case their models receive null.
 */
class MyProfileFeedRendererBuilder(
    private val filterParamsRendererBuilder: TypedEpoxyController<List<Any>>,
    private val shimmer: AdShimmerEffect,
    private val buddy: AdPlaceholderStyler,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionListener,
    private val isPaymentSupported: Boolean = true,
    private val adViewedAction: ((AdModel) -> Unit)? = null,
    private val isChatButtonEnable: Boolean,
    private val profileFeedEmptyStateRendererListener: ProfileFeedFilterEmptyRenderer.OnClearListener,
    private val profileFeedFreeAdsLimitRendererListener: FreeAdsLimitDelegate.Listener,
    private val feedBannerDelegate: FeedElementNavigator? = null,
    private val highlightPrice: Boolean,
    private val isAllPpvIconsExperiment: Boolean = false
) : TypedEpoxyController<List<Identifiable>>() {

    /**
     * A null list adds no models, so the feed renders empty.
     */
    override fun buildModels(data: List<Identifiable>?) {
        data?.forEach {
            // Branches are checked top to bottom, so an item matching several types is rendered
            // only by the first match.
            when (it) {
                is AdModel -> {
                    // isMyAd picks between two ad models: the owner's version also gets payment
                    // support and the my-profile flag, while the other ad model gets the
                    // chat-button flag instead; both share the holder, delegate, view callback,
                    // price highlight and PPV flag.
                    if (it.isMyAd) {
                        // Ad models take the AdModel id property directly while other branches
                        // call id(); Epoxy expects ids to be unique within one build so it can
                        // diff models.
                        MyAdRendererComposeModel()
                            .id(it.id)
                            .setContent(it)
                            .setFeedUiDataHolder(feedUiDataHolder)
                            .setDelegate(delegate)
                            .setPaymentSupported(isPaymentSupported)
                            .onAdClick(adViewedAction)
                            .setMyProfileFeed(true)
                            .setHighlightPrice(highlightPrice)
                            .setAllPpvIconsExperiment(isAllPpvIconsExperiment)
                            .addTo(this)
                    } else {
                        AdRendererComposeModel()
                            .id(it.id)
                            .setContent(it)
                            .setFeedUiDataHolder(feedUiDataHolder)
                            .setDelegate(delegate)
                            .onAdClick(adViewedAction)
                            .setChatButtonEnable(
                                isChatButtonEnable,
                            )
                            .setAllPpvIconsExperiment(isAllPpvIconsExperiment)
                            .setHighlightPrice(highlightPrice)
                            .addTo(this)
                    }
                }
                is FeedIdentifier -> AdSkeletonRendererModel()
                    .id(it.id())
                    .setContent(it)
                    .setShimmer(shimmer)
                    .setBuddy(buddy)
                    .addTo(this)
                is SpacerItem ->
                    EmptySpaceRendererModel()
                        .id(it.id())
                        .setContent(it)
                        .addTo(this)
                is ProfileFeedFilterParams -> ProfileFeedFilterParamsRenderer()
                    .id(it.id())
                    .setContent(it)
                    .setFilterParamsRendererBuilder(filterParamsRendererBuilder)
                    .addTo(this)
                is EmptyStateContent -> ProfileFeedEmptyStateRenderer()
                    .id(it.id())
                    .setContent(it)
                    .setListener(profileFeedEmptyStateRendererListener)
                    .addTo(this)
                is FreeAdsLimitContent -> FreeAdsLimitRendererBuilder()
                    .id(it.id())
                    .setContent(it)
                    .setListener(profileFeedFreeAdsLimitRendererListener)
                    .addTo(this)
                is FeedElementPromoButtonModel -> BannerModel()
                    .id(it.id())
                    .setContent(it)
                    .setDelegate(feedBannerDelegate)
                    .addTo(this)

                is FeedTitleVM -> PromoBannerSectionRendererModelBuilder().id(it.id()).content(it)
                    .addTo(this)
            }
        }
    }
}
