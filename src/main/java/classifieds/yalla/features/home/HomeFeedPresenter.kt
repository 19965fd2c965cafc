/*
 * Runs the home feed screen. onCreate registers result listeners by request code, then starts the
 * categories, event-bus and feed-loading coroutines in presenterScope. Each call to bindView
 * starts rendering, scroll-to-top handling and one-off dialogs in viewScope. Feed loading is
 * handed to loadFeedStateDispatcher, which gets merged reload, filter, refresh and skeleton
 * streams and exposes the state stream the view renders. Every listener added in onCreate is
 * removed by the same code in onDestroy, and the rate-us subscription is restarted or cancelled as
 * search mode and view attachment change.
 */
package classifieds.yalla.features.home

import bonusbuyerfailure.BonusBuyerFailureCommand
import bonusbuyersplash.BonusBuyerSplashCommand
import bonussupplier.BonusSupplierFailureCommand
import categories.CategoriesRepository
import categoryorders.CategoriesOrdersOperations
import classifieds.yalla.app.AppInfo
import classifieds.yalla.bonuses_buyer_presentation.screens.failure.BonusBuyerFailureBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.splash.BonusBuyerSplashBundle
import classifieds.yalla.bonuses_buyer_presentation.screens.success.BonusBuyerSuccessBundle
import classifieds.yalla.bonuses_supplier_presentation.screens.failure.BonusSupplierFailureBundle
import classifieds.yalla.categories_presentation.delegate.CategoryHomeDelegate
import classifieds.yalla.data.api.UrlStorage
import classifieds.yalla.deeplink.data.model.SingUpDeepLink
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventFactory
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerAnalytics
import classifieds.yalla.features.ads.doubleclick.DoubleClickBannerRenderer2
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthBundleCommand
import classifieds.yalla.features.category.domain.use_cases.GetSearchScreenByCategoryUseCase
import classifieds.yalla.features.csat.presentation.delegate.CsatItemCallbackDelegate
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.donate.DonateAnalytics
import classifieds.yalla.features.donate.DonateBundle
import classifieds.yalla.features.donate.DonateCommand
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.renderer.LandingPolandRenderer
import classifieds.yalla.features.forceupdate.utils.ForceUpdateDialogDisposer
import classifieds.yalla.features.home.banners.ukraine.SwitchToPolandOneCommand
import classifieds.yalla.features.home.banners.ukraine.page2.SwitchToPolandTwoCommand
import classifieds.yalla.features.home.feed_elements.domain.use_case.FetchFeedElementSchemeUseCase
import classifieds.yalla.features.home.utils.AdScrollListener
import classifieds.yalla.features.home.utils.LoadSearchFeedStateDispatcher
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.notification.lazy.domain.use_case.StartOrSkipLazyNotificationWorkUseCase
import classifieds.yalla.features.notification.lazy.presentation.PolandCartLazyNotificationCreator
import classifieds.yalla.features.payment.PaymentsOperation
import classifieds.yalla.features.payment.feedback.PaymentFeedbackOperations
import classifieds.yalla.features.payment.feedback.model.PaymentFailResponse
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.FlutterBundle
import classifieds.yalla.features.profile.my.FlutterCommand
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.search.BaseSearchPresenter
import classifieds.yalla.features.search.suggestions.SearchSuggestionsOperations
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics
import classifieds.yalla.feed_presentation.analytics.FeedSubscriptionsAnalytics
import classifieds.yalla.filter_presentation.ui.controller.filter.FilterBundle
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.promo_elements.domain.use_case.FeedElementClearElementsCacheUseCase
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.rating.RateUsEventManager
import classifieds.yalla.shared.bufferedEventFlow
import classifieds.yalla.shared.conductor.ConductorView
import classifieds.yalla.shared.core.exception.unCaughtException
import classifieds.yalla.shared.data.network.UrlManager
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogCommand
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.Router
import classifieds.yalla.shared.navigation.bundles.auth.FavoriteExtra
import classifieds.yalla.shared.permissions.RxPermissions
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import classifieds.yalla.shared.requestPushNotificationPermission
import classifieds.yalla.shared.singleEventFlow
import dispatchers.CoroutineDispatchers
import drawables.DrawableIds
import experiments.ExperimentsResolver
import feedanalytics.FeedElementBannersAnalytics
import feedanalytics.FeedElementPromoFeedAnalytics
import feedanalytics.PromoLabelsAnalytics
import filteranalytics.FilterAnalytics
import filters.FilterCommand
import homeevents.ButtonStatus
import homeevents.ScrollToTopEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import myads.MyAdsChanged
import nps.IsNpsRatingVisibleUseCase
import rateus.RateUsState
import rateus.ShowRateUsEvent
import rateusscreen.ResultBundle
import results.ResultHandler
import sorting.SortType
import com.lalafo.R.string as StringIds
import suggestion.SearchSuggestion
import toast.Toaster

/**
 * Constructor parameters without val are only forwarded to BaseSearchPresenter, so names such as
 * userStorage, router or eventBus used in method bodies resolve to base-class members.
 * CategoryHomeDelegate members are forwarded to categoryHomeDelegate through Kotlin interface
 * delegation.
 */
class HomeFeedPresenter(
  getSearchScreenByCategoryUseCase: GetSearchScreenByCategoryUseCase,
  private val rxPermissions: RxPermissions,
  private val donateAnalytics: DonateAnalytics,
  modalCommunicationOperations: ModalCommunicationOperations,
  private val countryManager: CountryManager,
  private val flagResolver: CompositeFlagStateResolver,
  private val urlStorage: UrlStorage,
  private val homeFeedStorage: HomeFeedStorage,
  campaignOperations: CampaignBuilderOperations,
  toaster: Toaster,
  subscriptionsAnalytics: FeedSubscriptionsAnalytics,
  subscriptionsUnreadCounterStorage: SubscriptionsUnreadCounterStorage,
  feedElementBannersAnalytics: FeedElementBannersAnalytics,
  categoriesRepository: CategoriesRepository,
  searchSuggestionsOperations: SearchSuggestionsOperations,
  feedSearchAnalytics: FeedSearchAnalytics,
  private val filterAnalytics: FilterAnalytics,
  adsOperations: AdsOperations,
  private val rateUsManager: RateUsEventManager,
  private val categoriesOrdersOperations: CategoriesOrdersOperations,
  loadFeedStateDispatcher: LoadSearchFeedStateDispatcher,
  private val commonAnalytics: CommonAnalytics,
  private val forceUpdateDisposer: ForceUpdateDialogDisposer,
  adAnalytics: AdAnalytics,
  paymentsAnalytics: PaymentsAnalytics,
  userStorage: UserStorage,
  eventBus: EventBus,
  favoriteOperations: FavoriteOperations,
  resStorage: ResStorage,
  adOperations: AdOperations,
  resultHandler: ResultHandler,
  router: Router,
  isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
  private val paymentFeedbackOperations: PaymentFeedbackOperations,
  appRouter: AppRouter,
  experimentsResolver: ExperimentsResolver,
  businessOperations: BusinessOperations,
  cvSelectionOperations: CVSelectionOperations,
  coroutineDispatchers: CoroutineDispatchers,
  adActionsReducer: AdActionsReducer,
  promoLabelsAnalytics: PromoLabelsAnalytics,
  feedElementPromoFeedAnalytics: FeedElementPromoFeedAnalytics,
  feedElementClearElementsCacheUseCase: FeedElementClearElementsCacheUseCase,
  private val fetchFeedElementSchemeUseCase: FetchFeedElementSchemeUseCase,
  private val startOrSkipLazyNotificationWorkUseCase: StartOrSkipLazyNotificationWorkUseCase,
  private val urlManager: UrlManager,
  private val paymentsOperation: PaymentsOperation,
  csatItemCallbackDelegate: CsatItemCallbackDelegate,
  feedBannerDelegate: FeedElementNavigator,
  private val doubleClickBannerAnalytics: DoubleClickBannerAnalytics,
  private val categoryHomeDelegate: CategoryHomeDelegate,
  feedElementDelegate: FeedElementDelegate,
) : BaseSearchPresenter(
  getSearchScreenByCategoryUseCase,
  coroutineDispatchers,
  modalCommunicationOperations,
  campaignOperations,
  toaster,
  subscriptionsAnalytics,
  subscriptionsUnreadCounterStorage,
  categoriesRepository,
  searchSuggestionsOperations,
  feedSearchAnalytics,
  loadFeedStateDispatcher,
  experimentsResolver,
  businessOperations,
  favoriteOperations,
  eventBus,
  resStorage,
  adOperations,
  router,
  appRouter,
  resultHandler,
  userStorage,
  isNpsRatingVisibleUseCase,
  adAnalytics,
  paymentsAnalytics,
  cvSelectionOperations,
  adActionsReducer,
  feedElementBannersAnalytics,
  promoLabelsAnalytics,
  feedElementPromoFeedAnalytics,
  feedElementClearElementsCacheUseCase,
  adsOperations,
  csatItemCallbackDelegate,
  feedBannerDelegate,
  feedElementDelegate,
), LandingPolandRenderer.Callback, AdScrollListener.AdScrollCallbacks,
  DoubleClickBannerRenderer2.ClickTrackerV2, CategoryHomeDelegate by categoryHomeDelegate {

  private lateinit var bundle: HomeBundle
  // Holds the running rate-us observer so subscribeToRateUs can cancel the previous one first,
  // which keeps at most one collector alive.
  private var subscribeJob: Job? = null
  // Written by the callback passed to loadFeed and read by adClickTracking, so click analytics
  // report whether a refresh was in progress.
  private var isFeedRefreshing = false
  // Must be set through initGlideControllerSupport before onBackPressed reaches its last branch,
  // or Kotlin throws UninitializedPropertyAccessException.
  private lateinit var glideControllerSupport: GlideControllerSupport

  // Emitted by applySortType and merged with filterEvents into the reload stream that loadFeed
  // consumes.
  private val reloadEvents = singleEventFlow<ReloadAction>()
  // Fed by onCheckedChange and consumed by observeDonateSwitch, which onCreate starts.
  private val donateEvents = bufferedEventFlow<Boolean>()
  // Lets showPolandBonusDialog pass its checks at most once per presenter instance, even though
  // bindView runs on every attach.
  private val polandBonusShown = MutableStateFlow(false)

  // Filled by getExperimentAllPpvIcon before the feed loads and exposed read-only below.
  private val allPpvIconsState = MutableStateFlow(false)

  val isAllPpvIconsExperiment: StateFlow<Boolean> = allPpvIconsState

  // Runs at the end of onCreate. It returns at once for logged-out users. Otherwise, if failed
  // payments exist, it opens the payment-failure screen inside unCaughtException with an empty
  // second block.
  private fun checkPaymentFeedbacks() {
    presenterScope.launch {
      if (!userStorage.isLoggedIn()) return@launch
      if (paymentFeedbackOperations.hasFailedPayments()) {
        unCaughtException(
          { openFlutter(paymentFeedbackOperations.getPaymentFailResponse()) },
          { }
        )
      }
    }
  }

  // The disposer receives viewScope, so its work is bound to the attached view.
  private fun disposeForceUpdateDialog() {
    forceUpdateDisposer.dispose(viewScope)
  }

  private fun registerResultCallbacks() {
    // Request code 51 is also removed in onDestroy, so this listener lives as long as the
    // presenter.
    resultHandler.addListener(51) { onAdResult(it) }
  }

  // Only a RateUsState result is handled; any other type is ignored. The rating is tracked as a
  // string, and the rate-us screen on top is replaced by ResultBundle.
  private fun onAdResult(data: Any) {
    if (data is RateUsState) {
      commonAnalytics.trackRateUs(getSearchSource(), data.rating().toString())
      router.replaceTop(ResultBundle())
    }
  }

  // Receives results for request code 580, the same code the sell-and-buy-safely dialog uses. It
  // opens the safety tips page only when status is true.
  private fun onAlertDialogResult(data: AlertDialogResult) {
    if (data.status) {
      presenterScope.launch {
        appRouter.openWebPage(urlStorage.safetyTipsUrl())
      }
    }
  }

  // The incoming data is ignored. It always opens non-modal sign-up auth with request code 614, so
  // the auth result flows on to onBonusRegistrationResult.
  private fun onSignUpResult(data: Any) {
    val bundle = AuthBundle(
      requestCode = 614,
      deepLink = SingUpDeepLink(null, null, "sign_up", null),
      isModal = false
    )
    appRouter.navigateTo(AuthBundleCommand(bundle))
  }

  // Only AuthBundle and BonusBuyerSuccessBundle carry the flag; any other type gives null. The
  // comparison with true therefore skips both null and false.
  private fun onBonusRegistrationResult(data: Any) {
    val isJustRegistered = when (data) {
      is AuthBundle -> data.isJustRegistered
      is BonusBuyerSuccessBundle -> data.isJustRegistered
      else -> null
    }
    if (isJustRegistered == true) {
      // When the registration is fresh, BONUSES_SUPPLIER_FLOW decides between the supplier failure
      // screen and the buyer failure screen.
      if (flagResolver.isEnabled(FeatureFlag.BONUSES_SUPPLIER_FLOW)) {
        appRouter.navigateTo(
          BonusSupplierFailureCommand(
            BonusSupplierFailureBundle(getSearchSource())
          )
        )
      } else {
        appRouter.navigateTo(
          BonusBuyerFailureCommand(
            BonusBuyerFailureBundle(getSearchSource())
          )
        )
      }
    }
  }

  override fun onCreateSearchView() {
    // Reads the current value of the state stream instead of waiting for a new one. totalCount is
    // null when the pagination bundle has no meta, and that null goes both to analytics and to
    // FilterBundle.
    val paginationMeta = loadFeedStateDispatcher.feedViewStateStream().value.paginationBundle.meta()
    val resultsCount = paginationMeta?.totalCount()
    filterAnalytics.trackFilterOpen(getSearchSource(), loadFeedStateDispatcher.filter, resultsCount)
    (view as HomeFeedView?)?.hideKeyboard()
    router.navigateTo(FilterCommand(FilterBundle(loadFeedStateDispatcher.filter, 1, resultsCount, true)))
  }

  override fun onDonateItemsClick() {
    // Runs in viewScope, so the tracking and navigation are dropped if the view detaches first.
    viewScope.launch {
      donateAnalytics.trackDonateItemsClick()
      appRouter.openDonateItems(source = getSearchSource())
    }
  }

  override fun onAttachView(view: ConductorView) {
    // Any view that is not a HomeFeedView makes this cast throw ClassCastException.
    bindView(view as HomeFeedView)
  }

  // Result for request code 171. Only a FavoriteExtra replays the favourite toggle with the saved
  // state and ad, which completes the action the user started before authenticating.
  private fun onFavoriteAuthResult(it: AuthBundle) {
    val extra = it.extra
    if (extra is FavoriteExtra) {
      favoritesBtnClick(extra.isFavorite, extra.ad)
    }
  }

  private suspend fun openFlutter(response: PaymentFailResponse) {
    // dropLast(1) removes the last character of the base URL; for example, a value ending in "/"
    // loses that slash.
    val url = urlManager.baseUrl.dropLast(1)
    val headers = paymentsOperation.getHeaders()
    val payments = paymentFeedbackOperations.toFailedResponseBundle(response)
    val toolbar = paymentFeedbackOperations.getToolbarConfig()
    val bundle = FlutterBundle(url, headers, toolbar, payments)
    // replaceTop swaps the current top screen for the payment-failure screen instead of stacking
    // on it.
    appRouter.replaceTop(FlutterCommand(bundle))
  }

  fun adViewed(ad: AdModel) {
    // Launched in viewScope, so marking stops if the view detaches.
    viewScope.launch {
      adsOperations.markAsViewed(ad)
    }
  }

  fun bindView(view: HomeFeedView) {
    // The base feed view must be attached first; the search hint and the restored query from the
    // current filter are then pushed into searchStateFlow.
    super.onAttachFeedView(view)
    analytics.startSession()
    searchProgressState.value = false
    searchStateFlow.value = searchStateFlow.value.copy(
      searchHint = resStorage.getString(StringIds.what_are_you_searching),
      searchQuery = loadFeedStateDispatcher.filter.q.orEmpty()
    )
    viewScope.launch {
      // Waits for the first state that is not loading. If the stream ends without one, firstOrNull
      // gives null and no bonus dialog is tried.
      val state = loadFeedStateDispatcher.feedViewStateStream().firstOrNull { !it.isLoading }
      if (state != null) {
        showPolandBonusDialog()
      }
    }
    viewScope.launch {
      toolbarFeedsMenuState.value = toolbarFeedsMenuState.value.copy(visibility = false)
    }
    viewScope.launch {
      // Scrolls the list to the top on every matching bus event while the view is attached.
      eventBus.observe(
        EventFactory.event("SCROLL_HOME_FEED_TO_TOP_EVENT", ScrollToTopEvent::class.java)
      ).collect {
        view.scrollToTop()
      }
    }
    viewScope.launch {
      // Renders every feed state for as long as viewScope is active; this is the only link from
      // the state stream to the view.
      loadFeedStateDispatcher.feedViewStateStream().collect { view.render(it) }
    }
    // These run synchronously on each attach, so the sell-safely and Poland-banner checks are
    // repeated on every attach unless storage or flags stop them.
    categoriesOrdersOperations.refreshOrders()
    subscribeToRateUs()
    disposeForceUpdateDialog()
    showSellAndBuySafelyDialogIfNeedTo()
    showSwitchToPolandBanner()
    requestPushNotificationPermissions()
  }

  private fun requestPushNotificationPermissions() {
    viewScope.launch {
      rxPermissions.requestPushNotificationPermission()
    }
  }

  private fun showPolandBonusDialog() {
    // Uses presenterScope, so the 400 ms delay and the navigation survive a view detach. The flag
    // is set before the login check, so logged-in users also spend the one chance.
    presenterScope.launch {
      if (countryManager.isPoland() && !polandBonusShown.value && flagResolver.isEnabled(FeatureFlag.POLAND_BONUS)) {
        polandBonusShown.value = true
        if (userStorage.isLoggedIn()) return@launch

        delay(400L)
        appRouter.navigateTo(
          BonusBuyerSplashCommand(
            BonusBuyerSplashBundle(getSearchSource())
          )
        )
      }
    }
  }

  override fun onActivateSearchMode() {
    // Entering search mode stops the rate-us observer; onDeactivateSearchMode starts it again.
    super.onActivateSearchMode()
    cancelSubscriptions()
    searchStateFlow.value = searchStateFlow.value.copy(backButton = true, searchStartMargin = 0)
  }

  override fun onDeactivateSearchMode(isFilterQueryEmpty: Boolean) {
    // Reverses onActivateSearchMode: the observer restarts, the back button is hidden, the start
    // margin goes back to 12 and the toolbar menu is hidden.
    super.onDeactivateSearchMode(isFilterQueryEmpty)
    subscribeToRateUs()
    searchStateFlow.value = searchStateFlow.value.copy(backButton = false, searchStartMargin = 12)
    toolbarFeedsMenuState.value = toolbarFeedsMenuState.value.copy(visibility = false)
  }

  private fun showSellAndBuySafelyDialogIfNeedTo() {
    viewScope.launch {
      // A country-level switch wins over both storage and the feature flag.
      if (countryManager.isSellAndBuySafelyDialogDisabled()) return@launch
      if (homeFeedStorage.shouldShowSellAndBuySafelyDialog() &&
        flagResolver.isEnabled(FeatureFlag.SELL_AND_BUY_SAFELY_DIALOG)
      ) {
        // Request code 580 routes the dialog result to onAlertDialogResult. The dialog is marked
        // as shown right after navigating, whatever the user then chooses.
        appRouter.navigateTo(
          AlertDialogCommand(
            AlertDialogBundle(
              drawableId = DrawableIds.ic_warning,
              title = resStorage.getString(StringIds.dialog__caution_fraudsters_title),
              message = resStorage.getString(StringIds.dialog__caution_fraudsters_message),
              primaryButtonTitle = resStorage.getString(StringIds.dialog__more_details),
              requestCode = 580,
              cancelable = true
            )
          )
        )
        homeFeedStorage.setSellAndBuySafelyDialogShown()
      }
    }
  }

  private fun showSwitchToPolandBanner() {
    viewScope.launch {
      if (!countryManager.isUkraine()) return@launch
      // Storage decides by app version name, so the answer can change after an app update. Nothing
      // here marks the banner as shown.
      val isShowPage = homeFeedStorage.shouldShowSwitchToPolandBanner(AppInfo.versionName())
      if (!isShowPage || !flagResolver.isEnabled(FeatureFlag.IS_SWITCH_TO_POLAND_BANNER_PAGE_1_AND_2_ENABLED))
        return@launch

      // The page-2 flag picks the second page; otherwise the first page opens, and only when the
      // combined page flag is on.
      if (flagResolver.isEnabled(FeatureFlag.IS_SWITCH_TO_POLAND_BANNER_PAGE_2_ENABLED))
        appRouter.navigateTo(SwitchToPolandTwoCommand())
      else
        appRouter.navigateTo(SwitchToPolandOneCommand())
    }
  }

  private fun subscribeToRateUs() {
    // Cancelling first avoids duplicate collectors when this is called from both bindView and
    // onDeactivateSearchMode.
    subscribeJob?.cancel()
    subscribeJob = viewScope.launch {
      eventBus.observe(
        EventFactory.event("SHOW_RATE_US", ShowRateUsEvent::class.java)
      ).collectEvents { }
    }
  }

  // The job reference is kept after cancel; a later subscribeToRateUs replaces it.
  private fun cancelSubscriptions() {
    subscribeJob?.cancel()
  }

  override fun onCreate() {
    super.onCreate()
    // Listener 51 is registered here together with 580, 612, 614 and 171; onDestroy removes all
    // five.
    registerResultCallbacks()
    presenterScope.launch {
      // Mirrors the categories flow into categoriesState for the lifetime of presenterScope.
      categories().collect { categoriesState.value = it }
    }
    presenterScope.launch {
      eventBus.observe(
        EventFactory.event("BACK_BUTTON_FEATUTE_STATUS", ButtonStatus::class.java)
      ).collect { }
    }
    resultHandler.addTypedListener<AlertDialogResult>(580) {
      onAlertDialogResult(it)
    }
    presenterScope.launch {
      startOrSkipLazyNotificationWorkUseCase.execute(
        "lazy_notification_poland_cart_30_min",
        PolandCartLazyNotificationCreator::class.java,
        1800000L
      )
    }
    // Sign-up (612) chains into bonus registration (614), because onSignUpResult opens auth with
    // code 614.
    resultHandler.addListener(612) { onSignUpResult(it) }
    resultHandler.addListener(614) { onBonusRegistrationResult(it) }
    // flowOf emits a single ReloadAction, so the skeleton stream fires once at start. After that
    // it fires only on skeletonReloadEvents or account-configuration-change events.
    val reload = flowOf(ReloadAction())
    val reloadStream = merge(reloadEvents, filterEvents)
    val skeletonStream = merge(
      reload,
      skeletonReloadEvents,
      eventBus.observe(
        EventFactory.event("ACCOUNT_CONFIGURATION_CHANGED_EVENT", ReloadAction::class.java)
      )
    )

    presenterScope.launch {
      // The experiment is fetched in the same coroutine before loadFeed, so allPpvIconsState is
      // settled before the first load begins. collect() keeps the load pipeline running until
      // presenterScope is cancelled.
      getExperimentAllPpvIcon()
      loadFeedStateDispatcher.loadFeed(
        true,
        refreshEvents,
        reloadStream,
        skeletonStream,
        { isFeedRefreshing = it },
        false,
        getSearchSource(),
        this@HomeFeedPresenter.javaClass,
        1
      ).collect()
    }
    presenterScope.launch {
      // Each observer runs in its own coroutine, so a long-running collector does not block the
      // others.
      loadFeedStateDispatcher.observeFavoritesChanges(
        eventBus.observe(
          EventFactory.event("FAVORITES_CHANGED", ReloadAction::class.java)
        )
      )
    }
    presenterScope.launch {
      loadFeedStateDispatcher.observeMyAdsChanges(
        eventBus.observe(
          EventFactory.event("MY_ADS_CHANGED", MyAdsChanged::class.java)
        )
      )
    }
    presenterScope.launch {
      loadFeedStateDispatcher.observeDonateSwitch(donateEvents)
    }
    resultHandler.addTypedListener<AuthBundle>(171) {
      onFavoriteAuthResult(it)
    }
    presenterScope.launch {
      // Called once per presenter creation, from onCreate.
      rateUsManager.onAppLaunch()
    }
    checkPaymentFeedbacks()
  }

  override fun onDestroy() {
    // Removes exactly the codes added in onCreate, so no listener holds on to this presenter after
    // destruction.
    super.onDestroy()
    resultHandler.removeListener(51)
    resultHandler.removeListener(580)
    resultHandler.removeListener(171)
    resultHandler.removeListener(612)
    resultHandler.removeListener(614)
  }

  override fun onDetachView() {
    // The rate-us job runs in viewScope, and it is cancelled before the base class detaches the
    // view.
    cancelSubscriptions()
    super.onDetachView()
  }

  override fun onBackPressed(): Boolean {
    val view = this.view as HomeFeedView?
    return when {
      view != null && searchModeState.value -> {
        val isFilterQueryEmpty = loadFeedStateDispatcher.isFilterEmpty()
        onDeactivateSearchMode(isFilterQueryEmpty)
        if (!isFilterQueryEmpty) {
          val query = loadFeedStateDispatcher.filter.q
          if (query != null) {
            searchStateFlow.value = searchStateFlow.value.copy(searchQuery = query)
          }
        }
        true
      }
      // The result of closePanel becomes the back-press result.
      view != null && view.hasOpenedPanel() -> view.closePanel()
      else -> {
        // Last case: Glide handling is disabled and false lets the host handle back itself.
        glideControllerSupport.setEnabled(false)
        false
      }
    }
  }

  override fun adClickTracking(ad: AdModel) {
    // The span count and refresh flag are read when the coroutine runs, not at click time.
    viewScope.launch {
      analytics.trackAdClick(
        getSearchSource(),
        false,
        ad,
        loadFeedStateDispatcher.filter,
        isFeedRefreshing,
        loadFeedStateDispatcher.spanCount()
      )
    }
  }

  override fun getSearchSource(): String {
    // An empty filter means the plain home feed. Any filter or query turns the source into
    // "listing", which affects every analytics call and bundle that uses it.
    return if (loadFeedStateDispatcher.isFilterEmpty()) "home" else "listing"
  }

  override fun hideToolbarMenu() {
    toolbarFeedsMenuState.value = toolbarFeedsMenuState.value.copy(visibility = false)
  }

  override fun showToolbarMenu() {
    toolbarFeedsMenuState.value = toolbarFeedsMenuState.value.copy(visibility = true)
  }

  override suspend fun trackAdViewed(model: AdModel, isCVModuleEnabled: Boolean) {
    analytics.trackAdView(
      screenSource = getSearchSource(),
      element = "feed",
      isNewDesign = isCVModuleEnabled,
      ad = model,
      filter = loadFeedStateDispatcher.filter
    )
  }

  override fun getAdViewType(ad: AdModel): Int? {
    // A null businessModel counts as non-business. The four results come from PPV × business; for
    // example, a PPV ad from a business gives 300123.
    val isBusiness = ad.businessModel?.isBusiness() == true
    return if (ad.isPPV()) {
      if (isBusiness) 300123 else 300103
    } else {
      if (isBusiness) 300023 else 300003
    }
  }

  override fun onItemClick(item: SearchSuggestion) {
    // Suggestions are cleared at once; saving runs in viewScope inside unCaughtException with an
    // empty second block.
    setSuggestions(emptyList())
    viewScope.launch {
      unCaughtException(
        { searchSuggestionsOperations.saveSuggestion(item) },
        { }
      )
    }
  }

  override fun onPrimaryAction() {
    donateAnalytics.trackDonateClick()
    // A fixed DonateBundle argument is passed on every click.
    appRouter.navigateTo(DonateCommand(DonateBundle(300047)))
  }

  override fun onCheckedChange(checked: Boolean) {
    donateAnalytics.trackDonateToggle(checked)
    // The result of tryEmit is ignored, so a value the flow does not accept is dropped silently.
    donateEvents.tryEmit(checked)
  }

  override fun trackDoubleClickBannerClick(
    bannerName: String, bannerUnitId: String, questionId: Long, haveClickOnCloseButton: Boolean
  ) {
    // Argument order differs from the override's parameters: bannerUnitId is passed before
    // bannerName.
    doubleClickBannerAnalytics.trackClick(
      getSearchSource(),
      bannerUnitId,
      bannerName,
      questionId,
      haveClickOnCloseButton
    )
  }

  fun setHomeBundle(bundle: HomeBundle) {
    this.bundle = bundle
  }

  fun initGlideControllerSupport(glideControllerSupport: GlideControllerSupport) {
    this.glideControllerSupport = glideControllerSupport
  }

  fun applySortType(sortType: SortType) {
    // Only the sort field of the current filter changes. The reload emitted next travels through
    // reloadStream into loadFeed, which reloads with the new order.
    loadFeedStateDispatcher.updateFilter(loadFeedStateDispatcher.filter.copy(sort = sortType.sortValue()))
    reloadEvents.tryEmit(ReloadAction())
  }

  private suspend fun getExperimentAllPpvIcon() {
    // Assigned once during onCreate's feed coroutine; nothing else in this class updates it.
    allPpvIconsState.value = experimentsResolver.getExperiments().isAllPpvIconsEnabled()
  }
}
