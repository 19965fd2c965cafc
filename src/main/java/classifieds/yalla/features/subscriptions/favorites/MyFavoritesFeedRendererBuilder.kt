package classifieds.yalla.features.subscriptions.favorites

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedSectionItem
import classifieds.yalla.features.feed.SkeletonAdItem
import classifieds.yalla.features.feed.renderer.AdActionDelegate
import classifieds.yalla.features.feed.renderer.AdRendererModel
import classifieds.yalla.features.feed.renderer.AdSkeletonRenderer
import classifieds.yalla.features.feed.renderer.FeedSectionRendererModel
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.feed.renderer.SkeletonAdRendererModel
import classifieds.yalla.features.search.recommendation.renderers.PromoElementRendererModel
import classifieds.yalla.features.search.recommendation.renderers.RecommendationRendererModel
import classifieds.yalla.promo_elements_presentation.delegate.PromoElementsDelegate
import classifieds.yalla.promo_elements_presentation.model.PromoElement
import com.airbnb.epoxy.TypedEpoxyController
import filters.FilterParamModelBase
import recommendations.RecommendationItem
import shimmer.Shimmer

/**
 * Maps each feed item to its Epoxy model; any other item type is skipped and builds no model.
 */
class MyFavoritesFeedRendererBuilder(
    private val shimmer: Shimmer,
    private val buddy: AdSkeletonRenderer,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val delegate: AdActionDelegate,
    private val adViewedAction: ((AdModel) -> Unit)? = null,
    private val feedBannerDelegate: PromoElementsDelegate? = null,
    private val isChatButtonEnable: Boolean,
    private val highlightPrice: Boolean
) : TypedEpoxyController<List<FilterParamModelBase>>() {

    override fun buildModels(items: List<FilterParamModelBase>?) {
        // Null items build nothing, so the list is left empty.
        items?.forEach {
            when (it) {
                is AdModel -> {
                    AdRendererModel()
                        .id(it.id())
                        .adModel(it)
                        .feedUiDataHolder(feedUiDataHolder)
                        .delegate(delegate)
                        .adViewedAction(adViewedAction)
                        .isChatButtonEnable(isChatButtonEnable)
                        .isFavoritesScreen(true)
                        .highlightPrice(highlightPrice)
                        .addTo(this)
                }
                is SkeletonAdItem -> {
                    SkeletonAdRendererModel()
                        .id(it.id())
                        .item(it)
                        .shimmer(shimmer)
                        .buddy(buddy)
                        .addTo(this)
                }
                is FeedSectionItem -> {
                    FeedSectionRendererModel()
                        .id(it.id())
                        .item(it)
                        .addTo(this)
                }
                is PromoElement -> {
                    PromoElementRendererModel()
                        .id(it.id())
                        .item(it)
                        .delegate(feedBannerDelegate)
                        .addTo(this)
                }
                is RecommendationItem -> {
                    RecommendationRendererModel()
                        .id(it.id())
                        .item(it)
                        .addTo(this)
                }
            }
        }
    }
}
