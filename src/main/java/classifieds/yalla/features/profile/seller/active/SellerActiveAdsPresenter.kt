/*
 * Drives the list of a seller's active ads on a profile screen, on top of the shared profile feed
 * presenter. setBundle must run before onCreate or any user action, because the ads loader, the
 * skeleton delay, the preview check and the analytics all read the lateinit bundle. onCreate feeds
 * load-more, sold-reload, skeleton and favorites events into the shared
 * ProfileFeedStateDispatcher, which fetches pages through AdsOperations. Attaching a view collects
 * that dispatcher's state into the view. Analytics calls use a "pro_user_profile" or
 * "user_profile" label, depending on whether the ad carries a business model.
 */
package classifieds.yalla.features.profile.seller.active

import app.actionqueue.ActionRegistry
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.messenger.widget.ChatWidgetBundle
import classifieds.yalla.features.messenger.widget.ChatWidgetScreen
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.filter.BaseProfileFeedFilterPresenter
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.seller.SellerStatusHolder
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import toast.Toaster
import nps.IsNpsRatingVisibleUseCase
import app.resources4.StringResources
import results.ResultHandler

class SellerActiveAdsPresenter(
  filterOperations: ProfileFeedFilterOperations,
  campaignOperations: CampaignBuilderOperations,
  toaster: Toaster,
  private val sellerProfileAnalyticsStorage: SellerStatusHolder,
  private val adsOperations: AdsOperations,
  feedStateDispatcher: ProfileFeedStateDispatcher,
  router: TabMenuRouter,
  appRouter: AppRouter,
  resultHandler: ResultHandler,
  favoritesOperations: FavoriteOperations,
  resStorage: ResourceStorage,
  adOperations: AdOperations,
  eventBus: EventBus,
  userStorage: UserStorage,
  isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
  adAnalytics: AdAnalytics,
  paymentsAnalytics: PaymentsAnalytics,
  experimentsResolver: ExperimentsResolver,
  businessOperations: BusinessOperations,
  cvSelectionOperations: CVSelectionOperations,
  coroutineDispatchers: CoroutineDispatchers,
  adActionsReducer: AdActionsReducer,
  feedBannerDelegate: FeedElementNavigator,
  private val viewPagerAnalyticHelper: ActionRegistry,
) : BaseProfileFeedFilterPresenter(
  campaignOperations, toaster, filterOperations, feedStateDispatcher, experimentsResolver,
  businessOperations, favoritesOperations, eventBus, resStorage, adOperations, appRouter, router,
  resultHandler, userStorage, isNpsRatingVisibleUseCase, adAnalytics, paymentsAnalytics,
  cvSelectionOperations, coroutineDispatchers, adActionsReducer, feedBannerDelegate
) {

  /**
   * Set only through setBundle; reading it before that call throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var bundle: SellerActiveAdsBundle

  /**
   * Returns the fully qualified class name, so every instance of this presenter uses the same key.
   */
  override val filterKey: String
    get() = SellerActiveAdsPresenter::class.java.name

  override val filterId: String
    get() = "active"

  /**
   * The leading flowOf emits one ReloadAction as soon as the merged flow is collected, before any
   * account change or selling reload event. After that, the flow emits again on either of those
   * two streams.
   */
  override fun createSkeletonObservable(): Flow<ReloadAction> =
    merge(
      flowOf(ReloadAction()),
      accountChangedStream,
      sellingReloadEvents
    )

  /**
   * Used as the delay supplier in onCreate's dispatcher wiring. Like the loader there, it reads
   * the bundle, so setBundle must come first.
   */
  override suspend fun getSkeletonDelay(): Long = bundle.userId

  fun isPreviewMode(): Boolean = bundle.isPreviewMode

  fun adViewed(ad: AdModel) {
    // The tracking runs through viewPagerAnalyticHelper.perform, keyed by this class. It differs
    // from onAdSelected only in passing true as the third flag.
    viewPagerAnalyticHelper.perform(SellerActiveAdsPresenter::class.java) {
      if (ad.businessModel != null) {
        adAnalytics.trackListingView(
          "pro_user_profile",
          true,
          true,
          true,
          ad.optFields(),
          feedStateDispatcher.totalCount,
          sellerProfileAnalyticsStorage.status
        )
      } else {
        adAnalytics.trackListingView(
          "user_profile",
          true,
          true,
          true,
          ad.optFields(),
          feedStateDispatcher.totalCount,
          sellerProfileAnalyticsStorage.status
        )
      }
    }
  }

  override fun chatBtnClick(ad: AdModel) {
    (view as SellerActiveAdsComponent?)?.hideKeyboard()
    // In preview mode no chat opens. The keyboard is still hidden, then a toast is shown and the
    // method returns.
    if (isPreviewMode()) {
      toaster.showToast(StringResources.edit_business_profile_preview_mode)
      return
    }
    // The ad's user is copied with the status from SellerStatusHolder, so the chat screen receives
    // it. If ad.user is null, the copied ad keeps a null user.
    val user =
      ad.user?.copy(userStatus = sellerProfileAnalyticsStorage.status)
    val model = ad.copy(user = user)
    appRouter.navigateToScreen(ChatWidgetScreen(ChatWidgetBundle(model, sourceScreen)))
  }

  fun observeAdsOnView(view: SellerActiveAdsComponent) {
    // Attaches the view through the base class first, then collects the dispatcher's state in
    // viewScope, rendering each state into the passed view.
    super.attachView(view)
    viewScope.launch {
      feedStateDispatcher
        .state
        .collect { viewState -> renderViewState(viewState, view) }
    }
  }

  fun setBundle(bundle: SellerActiveAdsBundle) {
    this.bundle = bundle
  }

  override fun onAttachView(view: ViewMarker) {
    // Casts the marker, so a ViewMarker that is not a SellerActiveAdsComponent throws
    // ClassCastException.
    observeAdsOnView(view as SellerActiveAdsComponent)
  }

  override fun onCreate() {
    super.onCreate()
    presenterScope.launch {
      // Each page request asks AdsOperations for the active ads of bundle.userId with the given
      // pagination and model. The delay lambda defers to getSkeletonDelay, and sourceScreen is
      // passed as the view counter source.
      feedStateDispatcher.dispatchPaginationAndReloadStreams(
        loadMoreEvents,
        soldReloadEvents,
        skeletonStream,
        { model, pagination -> adsOperations.activeAds(bundle.userId, true, false, pagination, model) },
        filterId,
        { getSkeletonDelay() },
        searchViewCounterAd = sourceScreen,
        adItemType = this@SellerActiveAdsPresenter.javaClass,
      )
    }

    // Reload the feed whenever favorites change
    presenterScope.launch {
      // The events come from the "FAVORITES_CHANGED" queue, typed as ReloadAction.
      feedStateDispatcher.dispatchFavoritesChangedStream(
        eventBus.observe(QueueRegistry.queue("FAVORITES_CHANGED", ReloadAction::class.java))
      )
    }
  }

  /**
   * The same "user_profile" value is sent to the chat widget bundle and to the pagination wiring
   * in onCreate.
   */
  override val sourceScreen: String
    get() = "user_profile"

  override fun onAdSelected(ad: AdModel) {
    // Uses the same labels as adViewed, but passes false as the third flag and has no
    // viewPagerAnalyticHelper wrapper.
    if (ad.businessModel != null) {
      adAnalytics.trackListingView(
        "pro_user_profile",
        true,
        false,
        true,
        ad.optFields(),
        feedStateDispatcher.totalCount,
        sellerProfileAnalyticsStorage.status
      )
    } else {
      adAnalytics.trackListingView(
        "user_profile",
        true,
        false,
        true,
        ad.optFields(),
        feedStateDispatcher.totalCount,
        sellerProfileAnalyticsStorage.status
      )
    }
  }

  /**
   * Only records analytics here. "user_ads" is the second label in both branches, and the first
   * label depends on whether the ad has a business model.
   */
  override suspend fun updateFavoriteState(model: AdModel, isFavorite: Boolean) {
    if (model.businessModel != null) {
      adAnalytics.addOrRemoveFavorites(
        "pro_user_profile", "user_ads", isFavorite,
        model,
      )
    } else {
      adAnalytics.addOrRemoveFavorites(
        "user_profile", "user_ads", isFavorite,
        model,
      )
    }
  }
}
