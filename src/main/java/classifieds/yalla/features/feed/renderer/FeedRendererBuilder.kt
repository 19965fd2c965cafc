/*
 * Turns a mixed feed list into Epoxy view models. Epoxy calls buildModels with the data last
 * passed to setData. Each item is matched by its runtime type and mapped to one view model, which
 * gets the item plus the helpers and callbacks handed to the constructor. Collaborators such as
 * the UI data holder, shimmer, skeleton renderer, banner loader and coroutine scope are shared by
 * every model built here rather than made per item. Rows come out in input order, and an item that
 * is null or of no listed type produces no row.
 */
package classifieds.yalla.features.feed.renderer

import A4.RecommendationCarouselModel
import A4.RecommendationHeaderModel
import A4.RecommendationItemModel
import filters.FilterParamModelBase
import N1.CategoriesHomeModel
import L2.CsatModel
import classifieds.yalla.categories_presentation.delegate.CategoriesHomeDelegate
import classifieds.yalla.features.ads.doubleclick.BannerUnitId
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerEpoxyModel
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerLoader
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerModel
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerRenderer2
import classifieds.yalla.features.csat.presentation.renderer.CsatEpoxyModel
import classifieds.yalla.features.csat.presentation.renderer.CsatItemRenderer
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.ChatAdModel
import classifieds.yalla.features.feed.LandingPolandModel
import classifieds.yalla.features.feed.ShimmerAdModel
import classifieds.yalla.features.home.feed_elements.presentation.renderer.CategoriesHomeEpoxyModel
import classifieds.yalla.features.home.feed_elements.presentation.renderer.FeedElementEpoxyModel
import classifieds.yalla.features.home.sort_type.renderer.SortTypeEpoxyModel
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.search.params.renderers.FeedParamsRenderer
import classifieds.yalla.features.search.params.renderers.FilterParamEpoxyModel
import classifieds.yalla.features.search.recommendation.renderers.PromoElementEpoxyModel
import classifieds.yalla.features.search.recommendation.renderers.RecommendationCarouselEpoxyModel
import classifieds.yalla.features.search.recommendation.renderers.RecommendationHeaderEpoxyModel
import classifieds.yalla.features.search.recommendation.renderers.RecommendationItemEpoxyModel
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import com.airbnb.epoxy.TypedEpoxyController
import k3.FeedElementModel
import kotlinx.coroutines.CoroutineScope
import l3.ItemEvent
import classifieds.yalla.presentation_base.model.FilterParamModel
import shimmer.Shimmer

/**
 * Every constructor value is fixed for the life of the controller. The optional callbacks and
 * delegates default to null and are passed to their models as they are, so a screen that omits one
 * still gets the row, just with a null listener or delegate. Only isChatButtonEnable has no
 * default and must be given by each caller.
 */
class FeedRendererBuilder(
    private val coroutineScope: CoroutineScope,
    private val bbUtils: BBUtils,
    private val shimmer: Shimmer,
    private val buddy: AdSkeletonRenderer,
    private val doubleClickAdLoader: DoubleClickBannerLoader,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionDelegate,
    private var isFavoriteScreen: Boolean = false,
    private val adViewedAction: ((AdModel) -> Unit)? = null,
    private val isPaymentSupported: Boolean = true,
    private val sortClicked: ((ItemEvent) -> Unit)? = null,
    private val feedElementDelegate: FeedElementDelegate? = null,
    private val categoriesHomeDelegate: CategoriesHomeDelegate? = null,
    private val feedParamsRendererCallback: FeedParamsRenderer.FeedParamsListener? = null,
    private val isChatButtonEnable: Boolean,
    private val landingPolandListener: LandingPolandRenderer.Callback? = null,
    private val csatCallback: CsatItemRenderer.CsatListener? = null,
    private val highlightPrice: Boolean = false,
    private val doubleClickBannerCallback: DoubleClickBannerRenderer2.ClickTrackerV2? = null,
    private val feedBannerDelegate: FeedElementNavigator? = null,
    private val isAllPpvIconsExperiment: Boolean = false,
) : TypedEpoxyController<List<FilterParamModelBase?>?>() {
    /**
     * A null list builds no models, so the adapter ends up empty after the diff. The when branches
     * are tried top to bottom, and an item matching more than one type takes the first branch
     * listed. Banner rows always get BannerUnitId.MAIN_PAGE, the shared loader and the
     * controller's coroutine scope, whatever screen the controller serves.
     */
    override fun buildModels(items: List<FilterParamModelBase?>?) {
        // Every id call mixes the item's own id with its list position. Two items sharing an id at
        // positions 3 and 7 still get distinct Epoxy ids, but an item that moves from 3 to 4 gets
        // a new id, so Epoxy diffs it as a removal plus an insertion rather than a move. The
        // filter-param and CSAT rows set their id after the other setters; setter order does not
        // matter as long as addTo comes last.
        items?.forEachIndexed { index, item ->
            when (item) {
                is AdModel -> {
                    // Own ads and other ads take separate models with different settings. Payment
                    // support and the all-PPV-icons experiment flag are set only on this path,
                    // while the favorite-screen flag is never set here.
                    if (item.isMyAd) {
                        // Chat is switched off for the user's own ads, whatever isChatButtonEnable
                        // holds.
                        MyAdEpoxyModel()
                            .id(item.id, index)
                            .ad(item)
                            .uiDataHolder(feedUiDataHolder)
                            .delegate(delegate)
                            .paymentSupported(isPaymentSupported)
                            .adViewedAction(adViewedAction)
                            .chatButtonEnabled(false)
                            .highlightPrice(highlightPrice)
                            .allPpvIconsExperiment(isAllPpvIconsExperiment)
                            .addTo(this)
                    } else {
                        // Other users' ads follow isChatButtonEnable and isFavoriteScreen, but are
                        // given neither isPaymentSupported nor isAllPpvIconsExperiment, so those
                        // models keep their own defaults for both.
                        AdEpoxyModel()
                            .id(item.id, index)
                            .ad(item)
                            .uiDataHolder(feedUiDataHolder)
                            .delegate(delegate)
                            .adViewedAction(adViewedAction)
                            .chatButtonEnabled(isChatButtonEnable)
                            .favoriteScreen(isFavoriteScreen)
                            .highlightPrice(highlightPrice)
                            .addTo(this)
                    }
                }

                is ShimmerAdModel -> {
                    // Skeleton rows all share the single shimmer instance and the skeleton
                    // renderer from the constructor, so none of them builds its own.
                    ShimmerAdEpoxyModel()
                        .id(item.id, index)
                        .ad(item)
                        .shimmer(shimmer)
                        .skeletonRenderer(buddy)
                        .addTo(this)
                }

                is ChatAdModel -> ChatAdEpoxyModel()
                    .id(item.id, index)
                    .chatAd(item)
                    .addTo(this)

                is LandingPolandModel -> LandingPolandEpoxyModel()
                    .id(item.id(), index)
                    .landingPoland(item)
                    .bbUtils(bbUtils)
                    .listener(landingPolandListener)
                    .addTo(this)

                is DoubleClickBannerModel -> DoubleClickBannerEpoxyModel()
                    .id(item.id(), index)
                    .banner(item)
                    .clickTracker(doubleClickBannerCallback)
                    .loader(doubleClickAdLoader)
                    .unitId(BannerUnitId.MAIN_PAGE)
                    .coroutineScope(coroutineScope)
                    .addTo(this)

                is RecommendationHeaderModel -> RecommendationHeaderEpoxyModel()
                    .id(item.id(), index)
                    .header(item)
                    .addTo(this)

                is RecommendationCarouselModel -> RecommendationCarouselEpoxyModel()
                    .id(item.id, index)
                    .carousel(item)
                    .addTo(this)

                is ItemEvent -> SortTypeEpoxyModel()
                    .id(item.id, index)
                    .sortType(item)
                    .sortClicked(sortClicked)
                    .addTo(this)

                is CategoriesHomeModel -> CategoriesHomeEpoxyModel()
                    .id(item.id(), index)
                    .categoriesHome(item)
                    .delegate(categoriesHomeDelegate)
                    .addTo(this)

                is FeedElementModel -> FeedElementEpoxyModel()
                    .id(item.id(), index)
                    .feedElement(item)
                    .delegate(feedElementDelegate)
                    .addTo(this)

                is RecommendationItemModel -> RecommendationItemEpoxyModel()
                    .id(item.id, index)
                    .item(item)
                    .addTo(this)

                is FilterParamModel -> FilterParamEpoxyModel()
                    .filterParam(item)
                    .listener(feedParamsRendererCallback)
                    .id(item.id(), index)
                    .addTo(this)

                is CsatModel -> CsatEpoxyModel()
                    .csat(item)
                    .listener(csatCallback)
                    .id(item.id(), index)
                    .addTo(this)

                is FeedElementPromoButtonModel -> PromoElementEpoxyModel()
                    .id(item.id(), index)
                    .promoElement(item)
                    .delegate(feedBannerDelegate)
                    .addTo(this)

                else -> {}
            }
        }
    }
}
