/*
 * Loads the promo feed elements for a screen, maps them into UI models published through
 * getUiState, and answers their views and taps with analytics events and navigation.
 * loadFeedElement has to run before the tracking and navigation methods, because it stores the
 * scope, filter, names and position they read. Until then, the lateinit scope and filter throw
 * UninitializedPropertyAccessException. Element models are kept by id in a PromoHolderStoreImpl.
 * Opening a category builds a copy of the filter with category ids appended to its tree.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import android.os.Parcelable
import categories.model.toIdModel
import analytics.CategoryAnalytics
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetCategoryChainUseCase
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements.domain.use_case.GetFeedElementUseCase
import classifieds.yalla.promo_elements.domain.use_case.GetFeedElementByIdUseCase
import classifieds.yalla.promo_elements_presentation.mapper.FeedElementMapper
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannerModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannersModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategoryModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementOpenCategorySeeAllModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelsModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import common.model.Identifiable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.navigation.MultiModuleRouter
import app.analytics2.BannerAnalytics
import app.analytics2.PromoFeedAnalytics
import app.analytics2.PromoTileAnalytics

class FeedElementDelegateImpl(
    private val getFeedElementUseCase: GetFeedElementByIdUseCase,
    private val feedElementMapper: FeedElementMapper,
    private val getCategoryChainUseCase: GetCategoryChainUseCase,
    private val bannersAnalytics: BannerAnalytics,
    private val promoLabelsAnalytics: PromoTileAnalytics,
    private val promoFeedAnalytics: PromoFeedAnalytics,
    private val clearElementsCacheUseCase: GetFeedElementUseCase,
    private val categoriesAnalytics: CategoryAnalytics,
    private val multiModuleRouter: MultiModuleRouter
) : FeedElementDelegate, FeedElementStore {

    private val store = PromoHolderStoreImpl()

    override fun getUiState(): StateFlow<List<Any>> = feedState

    /**
     * Set only by loadFeedElement; onPromoUpdated and onAdvertHide launch their work in this
     * scope.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var filter: FilterModel
    /**
     * The position given to loadFeedElement, which is passed on to every goToSearchScreen call.
     */
    private var position: Int = 0
    /**
     * Starts as an empty list, so the UI shows no feed elements before the first load.
     */
    private val mutableFeedState = MutableStateFlow<List<Any>>(emptyList())
    private val feedState: StateFlow<List<Any>> = mutableFeedState
    /**
     * Both names stay empty until loadFeedElement sets them, and they go into the analytics
     * events.
     */
    private var screenName = ""
    private var sourceName = ""

    /**
     * Does not keep this scope; it only launches clearElementsCacheUseCase in it. With
     * FeedElementRefreshUseCaseImpl behind that use case, this empties the repository cache, so
     * the next load fetches from the API.
     */
    override fun attachScope(scope: CoroutineScope) {
        scope.launch {
            clearElementsCacheUseCase.execute()
        }
    }

    override fun putElement(holder: FeedElementPromoFeedModel) {
        store.putElement(holder)
    }

    override fun containsElement(id: Long): Boolean = store.containsElement(id)

    override fun getElement(id: Long): FeedElementPromoFeedModel = store.getElement(id)

    override suspend fun loadFeedElement(
        scope: CoroutineScope,
        screenName: String,
        sourceName: String,
        filter: FilterModel,
        isHomeFeed: Boolean,
        position: Int
    ) {
        // Saved for the callbacks that follow this load, and overwritten on each call.
        this.scope = scope
        this.screenName = screenName
        this.sourceName = sourceName
        this.filter = filter
        this.position = position

        // The home feed and the root category load elements without a category
        val categoryId = if (isHomeFeed || filter.getCategoryId().id == Category.rootCategory.id) {
            // With FeedElementRepositoryImpl behind the use case, a null id is fetched anew on
            // each load. A fixed id such as 42 reuses the cached scheme until the id changes or
            // the cache is cleared.
            null
        } else {
            filter.getCategoryId().id
        }

        // The mapper receives this delegate so its models can call back into it, and filterNotNull
        // drops any element that maps to null. If exceptionsHandler calls onError, the feed
        // becomes empty instead of keeping the previous list.
        exceptionsHandler(
            block = {
                val response = withContext(Dispatchers.IO) {
                    getFeedElementUseCase.execute(categoryId)
                }
                mutableFeedState.value = feedElementMapper(
                    feed = response,
                    filterModel = filter,
                    openCategoriesLoaded = isHomeFeed,
                    delegate = this@FeedElementDelegateImpl
                ).filterNotNull()
            },
            onError = {
                mutableFeedState.value = emptyList()
            }
        )
    }

    /**
     * Reports a promo tile view only; nothing is opened.
     */
    override fun onBannersUpdated(parent: FeedElementPromoLabelsModel, label: FeedElementPromoLabelModel) {
        promoLabelsAnalytics.trackPromoTile(screenName, "view", sourceName, filter, parent, label)
    }

    /**
     * Runs in the scope from loadFeedElement: it tracks the tile tap, then opens the label's
     * action, passing the deep link URL, or null when the label has no deep link.
     */
    override fun onPromoUpdated(parent: FeedElementPromoLabelsModel, label: FeedElementPromoLabelModel) {
        scope.launch {
            promoLabelsAnalytics.trackPromoTile(screenName, "tap", sourceName, filter, parent, label)
            multiModuleRouter.goToWebPage(label.action, label.deepLink?.url, label.deepLink)
        }
    }

    override fun onElementClick(banners: FeedElementBannersModel, banner: FeedElementBannerModel, index: Int) {
        // The category is the last id of the filter's category tree, or null when the tree is null
        // or empty. The zero-based index is sent one higher, so the first banner is reported as 1.
        bannersAnalytics.trackButtonClick(
            screenName,
            "tap",
            filter.categoriesTree?.lastOrNull()?.id,
            banners.id,
            banners.orderId,
            banner.id,
            (index + 1).toLong(),
            sourceName
        )
        multiModuleRouter.goToWebPage(banner.action, banner.url, banner.deepLink)
    }

    /**
     * Sends the same event as onElementClick with the action view, and does not navigate.
     */
    override fun onElementView(banners: FeedElementBannersModel, banner: FeedElementBannerModel, index: Int) {
        bannersAnalytics.trackButtonClick(
            screenName,
            "view",
            filter.categoriesTree?.lastOrNull()?.id,
            banners.id,
            banners.orderId,
            banner.id,
            (index + 1).toLong(),
            sourceName
        )
    }

    /**
     * Reports an ad view inside the promo feed, with the feed's id and the optional fields.
     */
    override fun trackFeedElement(feedElementPromoFeedModel: FeedElementPromoFeedModel, fields: AnalyticsOptFields?, index: Int) {
        promoFeedAnalytics.trackPromoElement(screenName, "view", "ad", sourceName, filter, feedElementPromoFeedModel.id, fields)
    }

    override fun onAdvertClick(openCategory: Identifiable) {
        // Only FeedElementOpenCategoryModel is accepted here. Any other Identifiable throws
        // ClassCastException.
        val category = (openCategory as FeedElementOpenCategoryModel).category
        // toMutableList copies the list, so the stored filter's tree is left as it is: a tree of
        // [1, 5] with category 9 gives [1, 5, 9] in the new filter only.
        val categoriesTree = (filter.categoriesTree.orEmpty().toMutableList().apply { add(category.categoryId) })
        val newFilter = filter.copy(categoriesTree = categoriesTree)
        multiModuleRouter.goToSearchScreen(newFilter, newFilter.categoriesTree.orEmpty(), position, 1L, true)
    }

    override fun onAdvertView(openCategory: Identifiable) {
        // Accepts a FeedElementOpenCategorySeeAllModel or a FeedElementOpenCategoryModel; any
        // other Identifiable throws ClassCastException at the second cast. It then opens search
        // the same way onAdvertClick does.
        val category = (openCategory as? FeedElementOpenCategorySeeAllModel)?.category ?: (openCategory as FeedElementOpenCategoryModel).category
        val categoriesTree = (filter.categoriesTree.orEmpty().toMutableList().apply { add(category.categoryId) })
        val newFilter = filter.copy(categoriesTree = categoriesTree)
        multiModuleRouter.goToSearchScreen(newFilter, newFilter.categoriesTree.orEmpty(), position, 1L, true)
    }

    override fun onAdvertHide(openCategory: Identifiable) {
        scope.launch {
            val model = openCategory as FeedElementOpenCategoryModel
            val chain = getCategoryChainUseCase.getCategoryChain(model.category.categoryId.toIdModel(), true, false)
            // Sends the chain size as the level, so a chain of three categories gives level_3.
            categoriesAnalytics.trackCategory(
                screenName,
                "tile",
                "search",
                filter.getCategoryId(),
                model.id(),
                "level_" + chain.size
            )
        }
    }

    /**
     * Tracks the ad tap, then opens the seller profile for that ad with the current screen and
     * filter.
     */
    override fun onFeedElementAction(feedElementPromoFeedModel: FeedElementPromoFeedModel, ad: Parcelable, fields: AnalyticsOptFields?, index: Int) {
        promoFeedAnalytics.trackPromoElement(screenName, "tap", "ad", sourceName, filter, feedElementPromoFeedModel.id, fields)
        multiModuleRouter.goToSellerProfile(ad, screenName, filter)
    }

    override fun bindFeedElement(promoFeed: FeedElementPromoFeedModel) {
        promoFeedAnalytics.trackPromoFeed(screenName, "view", "all", sourceName, filter, promoFeed.id, promoFeed.orderId)
    }

    /**
     * Tracks a tap on the whole promo feed, then opens its action, URL or deep link as a web page.
     */
    override fun unbindFeedElement(promoFeed: FeedElementPromoFeedModel) {
        promoFeedAnalytics.trackPromoFeed(screenName, "tap", "all", sourceName, filter, promoFeed.id, promoFeed.orderId)
        multiModuleRouter.goToWebPage(promoFeed.action, promoFeed.url, promoFeed.deepLink)
    }

    override fun clearFeedElement() {
        categoriesAnalytics.trackCategory(screenName, "tile", "custom_elements", filter.getCategoryId())
    }

    override fun onCategoryClick(category: Identifiable, child: CategoryModel) {
        // Appends the tile's category and then the chosen child, so a tree of [1] with tile 9 and
        // child 12 becomes [1, 9, 12]. A tile that is not a FeedElementOpenCategoryModel throws
        // ClassCastException.
        val categoriesTree = (filter.categoriesTree.orEmpty().toMutableList().apply {
            add((category as FeedElementOpenCategoryModel).category.categoryId)
            add(child.categoryId)
        })
        val newFilter = filter.copy(categoriesTree = categoriesTree)
        multiModuleRouter.goToSearchScreen(newFilter, newFilter.categoriesTree.orEmpty(), position, 1L, true)
    }
}
