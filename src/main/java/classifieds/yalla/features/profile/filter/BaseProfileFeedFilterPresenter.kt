/*
 * Runs a profile ad feed that the user narrows with filter params: category, payment, search text,
 * sort and dropdown choices. Every param change goes into filterChanges, whether it comes back
 * from a picker screen through the result handler, arrives as a category-chosen bus event, or
 * comes from clearing the filter. Two collectors read that flow. One, started in attachView,
 * replaces the param and reloads the filter bar. The other, started in onCreate, lets the feed
 * state dispatcher turn changes into paginated states. onCreate must run before attachView or
 * createSkeletonObservable, because it assigns the lateinit streams they read. Ad-list callbacks
 * open ad, chat, auth, options, campaign and seller screens, passing the dispatcher's current
 * filter and feed meta.
 */
package classifieds.yalla.features.profile.filter

import ad.renderer.AdActionListener
import app.alert.screen.AlertListBottomSheetScreen
import events.CategoryChosenEvent
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.messenger.widget.ChatWidgetBundle
import classifieds.yalla.features.messenger.widget.ChatWidgetScreen
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.subscriptions.favorites.FavoritesView
import classifieds.yalla.shared.conductor.ListView
import classifieds.yalla.shared.navigation.bundles.AdExtra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.navigation.bundles.auth.FavoriteExtra
import profilechildcategories.ProfileChildCategoriesConductorScreen
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.actions.AdActionsReducer
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations
import classifieds.yalla.features.feed.AdModelFeedPresenter
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import classifieds.yalla.features.profile.filter.renderers.ProfileFeedClearFilterRenderer
import classifieds.yalla.features.profile.filter.search.ProfileFeedSearchBundle
import classifieds.yalla.features.profile.filter.search.ProfileFeedSearchResult
import classifieds.yalla.features.profile.filter.search.ProfileFeedSearchScreen
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list.FilterDropdownFromToParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.multi.FilterDropdownMultiChoiceParamResult
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamBundle
import classifieds.yalla.filter_presentation.ui.controller.dropdown.single.FilterDropdownSingleChoiceParamResult
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.profile_presentation.ui.categories.child.ProfileChildCategoriesBundle
import classifieds.yalla.profile_presentation.ui.categories.top.ProfileTopCategoriesBundle
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegateListener
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import app.pagination.PaginatedState
import profile.freeads.FreeAdsLimitDelegate
import profile.freeads.model.FreeAdsLimitContent
import app.filter.FilterDropdownMultiChoiceParamScreen
import nps.IsNpsRatingVisibleUseCase
import profile.renderers.ProfileFeedFilterCategoryRenderer
import profile.renderers.ProfileFeedFilterEmptyRenderer
import profile.renderers.ProfileFeedFilterPaymentRenderer
import profile.renderers.ProfileFeedSearchRenderer
import results.ResultHandler
import app.filter.singlechoice.FilterDropdownSingleChoiceParamScreen
import app.resources4.StringResources
import toast.Toaster
import profile.topcategories.ProfileTopCategoriesScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply filterKey, filterId, sourceScreen and the skeleton delay. feedBannerDelegate
 * receives the FeedElementNavigator calls that this presenter forwards unchanged (setListener and
 * openFilter).
 */
abstract class BaseProfileFeedFilterPresenter internal constructor(
  campaignOperations: CampaignBuilderOperations,
  toaster: Toaster,
  private val filterOperations: ProfileFeedFilterOperations,
  protected val feedStateDispatcher: ProfileFeedStateDispatcher,
  experimentsResolver: ExperimentsResolver,
  businessOperations: BusinessOperations,
  favoritesOperations: FavoriteOperations,
  eventBus: EventBus,
  resStorage: LocalizedResources,
  adOperations: AdOperations,
  appRouter: AppRouter,
  tabMenuRouter: TabMenuRouter,
  resultHandler: ResultHandler,
  userStorage: UserStorage,
  isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
  adAnalytics: AdAnalytics,
  paymentsAnalytics: PaymentsAnalytics,
  cvSelectionOperations: CVSelectionOperations,
  protected val coroutineDispatchers: CoroutineDispatchers,
  adActionsReducer: AdActionsReducer,
  private val feedBannerDelegate: FeedElementNavigator,
) : AdModelFeedPresenter(
  campaignOperations,
  toaster,
  favoritesOperations,
  eventBus,
  resStorage,
  adOperations,
  paymentsAnalytics,
  tabMenuRouter,
  appRouter,
  resultHandler,
  userStorage,
  isNpsRatingVisibleUseCase,
  adAnalytics,
  experimentsResolver,
  businessOperations,
  cvSelectionOperations,
  adActionsReducer
),
  ProfileFeedFilterCategoryRenderer.OnCategoryChangedListener,
  ProfileFeedFilterPaymentRenderer.OnPaymentChangedListener,
  ProfileFeedSearchRenderer.OnSearchChangedListener,
  ProfileFeedFilterEmptyRenderer.OnClearListener,
  FreeAdsLimitDelegate.Listener,
  ProfileFeedClearFilterRenderer.ClearFilterListener,
  AdActionListener,
  FeedElementNavigator {
  
  // Matched against CategoryChosenEvent.feedName to pick this feed's events and passed as feedName
  // to the category screens; together with filterId it also scopes every result request code.
  abstract val filterKey: String
  // Passed as the feed type to dispatchParamChanges and as the id to loadFilterParams, so both
  // collectors load the same filter definition.
  abstract val filterId: String
  // Used to initialize the dispatcher, as the analytics screen of the category bundles, and as
  // fromScreen and the chat source when an ad is opened.
  abstract val sourceScreen: String

  // Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException. Its
  // onEach reset of params, filter and state runs only while something collects the stream, not
  // when it is built.
  protected lateinit var accountChangedStream: Flow<ReloadAction>
  // Built in onCreate from createSkeletonObservable after accountChangedStream exists.
  protected lateinit var skeletonStream: Flow<ReloadAction>

  // Single entry point for param changes, including the forced ReloadAction sent on clear.
  // Emitters use tryEmit, which does not suspend, and they ignore its Boolean result.
  val filterChanges = createSharedFlow<FilterParamModel>()

  // Called again on every param change, both inside observeFilterChanges and through the lambda
  // given to dispatchParamChanges, so an override may return a different value each time.
  abstract suspend fun getSkeletonDelay(): Long

  // Result keys are scoped to this feed so that several feeds don't receive each other's results
  private fun resultKey(resultId: Int) =
    (resultId.toString() + filterKey + filterId).hashCode()

  // Registers one handler per request code; each handler rebuilds the edited param from the result
  // and emits it. Called at the end of onCreate, and the same four keys are unregistered in
  // onDestroy.
  private fun registerResultHandlers() {

    resultHandler.register<ProfileFeedSearchResult>(
      resultKey(RC_SEARCH)
    ) { result ->
      filterChanges.tryEmit(result.param)
    }

    // Both this result and the search result already carry the finished param, so it is emitted as
    // is.
    resultHandler.register<FilterDropdownFromToParamResult>(
      resultKey(RC_FILTER_FROM_TO_PARAM)
    ) { result ->
      filterChanges.tryEmit(result.param)
    }

    // The single-choice, sort-by and payment pickers all open with this request code. The runtime
    // type of extraData, which is the original param passed when opening, decides which model gets
    // the new selectedValue.
    resultHandler.register<FilterDropdownSingleChoiceParamResult>(
      resultKey(RC_FILTER_DROPDOWN_SINGLE_CHOICE_PARAM)
    ) { result ->
      val value: FilterParamModel = when (result.extraData) {
        is FilterDropdownSingleChoiceParamModel -> {
          (result.extraData as FilterDropdownSingleChoiceParamModel).copy(selectedValue = result.selectedValue)
        }
        is FilterSortByParamModel -> {
          (result.extraData as FilterSortByParamModel).copy(selectedValue = result.selectedValue)
        }
        is FilterIsPaymentParamModel -> {
          (result.extraData as FilterIsPaymentParamModel).copy(selectedValue = result.selectedValue)
        }
        else -> {
          // Any other extraData type gives null, and the return@register below drops the result
          // without emitting.
          null
        }
      } ?: return@register

      filterChanges.tryEmit(value)
    }

    // The cast assumes extraData is the multi-choice model that openMultiChoiceFilter placed
    // there; the copy keeps every other field and replaces only the selection and its display
    // text.
    resultHandler.register<FilterDropdownMultiChoiceParamResult>(
      resultKey(RC_FILTER_DROPDOWN_MULTI_CHOICE_PARAM)
    ) { result ->
      val valueModel = (result.extraData as FilterDropdownMultiChoiceParamModel)
        .copy(
          selectedValues = result.selectedValues,
          valueForUi = result.valueForUi
        )

      filterChanges.tryEmit(valueModel)
    }
  }

  // The param travels as extraData so the result handler can copy it back with the user's new
  // selection.
  fun openMultiChoiceFilter(param: FilterDropdownMultiChoiceParamModel) {
    val bundle = FilterDropdownMultiChoiceParamBundle(
      name = param.name,
      selectedValues = param.selectedValues,
      values = param.values,
      extraData = param,
      requestCode = resultKey(RC_FILTER_DROPDOWN_MULTI_CHOICE_PARAM),
      hasImage = param.hasImage
    )

    appRouter.navigateToScreen(FilterDropdownMultiChoiceParamScreen(bundle))
  }

  fun openSingleChoiceFilter(param: FilterDropdownSingleChoiceParamModel) {
    // Offers a clear button labelled with the all_clear string; the result returns under the
    // shared single-choice request code.
    val bundle = FilterDropdownSingleChoiceParamBundle(
      name = param.name,
      extraData = param,
      values = param.values,
      selectedValue = param.selectedValue,
      showClearButton = true,
      clearButtonText = resStorage.getString(StringResources.all_clear),
      requestCode = resultKey(RC_FILTER_DROPDOWN_SINGLE_CHOICE_PARAM),
      hasImage = param.hasImage
    )
    appRouter.navigateToScreen(FilterDropdownSingleChoiceParamScreen(bundle))
  }

  // Same screen and request code as single choice, but with the reset label and no hasImage; the
  // handler tells sort-by apart only by the extraData type.
  fun openSortByFilter(param: FilterSortByParamModel) {
    val bundle = FilterDropdownSingleChoiceParamBundle(
      name = param.name,
      extraData = param,
      values = param.values,
      selectedValue = param.selectedValue,
      showClearButton = true,
      clearButtonText = resStorage.getString(StringResources.feed_params_reset),
      requestCode = resultKey(RC_FILTER_DROPDOWN_SINGLE_CHOICE_PARAM),
    )
    appRouter.navigateToScreen(FilterDropdownSingleChoiceParamScreen(bundle))
  }

  // A null id becomes request code -1. feed and feedId come from the current pagination meta and
  // stay null while no page has produced meta.
  fun getRatingBundle(ratingBundleId: Int?) = RatingBundle(
    requestCode = ratingBundleId ?: -1,
    filter = feedStateDispatcher.filter,
    feed = feedStateDispatcher.state.value.paginationBundle.meta?.feed,
    feedId = feedStateDispatcher.state.value.paginationBundle.meta?.feedId
  )

  // observeFilterChanges skips starting when its job is still active, so attaching the view again
  // does not add a second collector. The category queue is collected in viewScope, and events
  // whose feedName is not filterKey are filtered out.
  fun attachView(view: ProfileFeedFilterView) {
    super.onAttachView(view)
    observeFilterChanges()

    viewScope.launch {
      val queue = QueueRegistry.getQueue(
        key = "PROFILE_FILTER_CATEGORY_CHOSEN_EVENT",
        itemClass = CategoryChosenEvent::class.java
      )
      eventBus.observe(queue).collectReplayQueue(
        { (it as? CategoryChosenEvent)?.feedName == filterKey },
        { onCategoryChosen(it as CategoryChosenEvent) }
      )
    }
  }

  // Events whose extra is not the category param sent by onCategoryChanged are ignored. A tree
  // equal to the current one emits nothing, so choosing the same categories again does not reload.
  private fun onCategoryChosen(event: CategoryChosenEvent) {
    val data = event.extra as? ProfileFeedFilterCategoryParamVM ?: return
    if (data.selectedCategoriesTree != event.categories) {
      val newParam = data.copy(selectedCategoriesTree = event.categories)
      filterChanges.tryEmit(newParam)
    }
  }

  // Merges one initial ReloadAction, the filtered account changes and sellingReloadEvents, which
  // onCreate's collector feeds after each dispatched state. Overrides run while onCreate is in
  // progress and may rely on accountChangedStream already being set.
  protected open fun createSkeletonObservable(): Flow<ReloadAction> {
    val initialEvent = flowOf(ReloadAction())
    // account changes only trigger a skeleton when the user storage allows it
    val profileReloadEvents = accountChangedStream.filter { userStorage.loadTop() }

    return merge(initialEvent, profileReloadEvents, sellingReloadEvents)
  }

  // The job lives in presenterScope, so it keeps running across view detach and reattach.
  private var filterChangesJob: Job? = null

  // For each param, the dispatcher replaces it first and then loadFilterParams runs inside map.
  // Slow loads therefore run one after another, in emission order.
  private fun observeFilterChanges() {
    if (filterChangesJob?.isActive == true) return
    filterChangesJob = presenterScope.launch {
      filterChanges
        .onEach { feedStateDispatcher.replaceParam(it) }
        .map { feedStateDispatcher.loadFilterParams(it, filterId, getSkeletonDelay()) }
        .collect {
          (view as? ProfileFeedFilterView)?.setParams(it.params)
          // toMutableList makes a new list, so a later params.clear() on account change does not
          // empty the list already given to the view.
          feedStateDispatcher.params = it.params.toMutableList()
          feedStateDispatcher.filter = it.filter
        }
    }
  }

  // Forwarded unchanged to feedBannerDelegate.
  override fun setListener(item: FeedElementDelegateListener) {
    feedBannerDelegate.setListener(item)
  }

  override fun onInfoClicked(item: FreeAdsLimitContent) {}

  // Resets the filter before emitting, so the forced reload that both collectors receive is
  // computed against an empty FilterModel.
  override fun onClearFilterButtonClick() {
    feedStateDispatcher.filter = FilterModel()
    filterChanges.tryEmit(
      ReloadAction(
        force = true
      )
    )
  }

  // With no selection, only the top-categories screen opens. Otherwise the whole back stack is
  // rebuilt: the top screen plus one child screen for every selected category except the last. For
  // a tree [A, B, C], the loop runs i = 0..1, giving top, child(A), child(B). For a single
  // category the range 0..-1 is empty and the list holds only the top screen.
  override fun onCategoryChanged(param: ProfileFeedFilterCategoryParamVM) {
    val parent = param.selectedCategoriesTree
    val topCategories = ProfileTopCategoriesScreen(
      ProfileTopCategoriesBundle(
        analyticsScreen = sourceScreen,
        filter = feedStateDispatcher.filter,
        preSelectedCategoriesTree = parent,
        extra = param,
        feedName = filterKey,
        categoriesTree = param.categoriesTree
      )
    )
    if (parent.isEmpty()) {
      appRouter.navigateToScreen(topCategories)
    } else {
      val screens: MutableList<ControllerScreen> = mutableListOf(topCategories)
      for (i in 0..parent.size - 2) {
        screens.add(
          ProfileChildCategoriesConductorScreen(
            ProfileChildCategoriesBundle(
              category = parent[i],
              selectedCategoriesTree = parent,
              analyticsScreen = sourceScreen,
              filter = feedStateDispatcher.filter,
              extra = param,
              feedName = filterKey
            )
          )
        )
      }
      appRouter.setScreens(screens)
    }
  }

  // The order matters: initialize the dispatcher, then build the account stream, then build the
  // skeleton stream from it, then start dispatching changes, and finally register result handlers.
  override fun onCreate() {
    super.onCreate()
    feedStateDispatcher.initialize(sourceScreen)
    accountChangedStream = eventBus
      .observe(
        QueueRegistry.getQueue(
          key = "ACCOUNT_CONFIGURATION_CHANGED_EVENT",
          itemClass = ReloadAction::class.java
        )
      )
      .filterIsInstance<ReloadAction>()
      .onEach {
        // These resets run whenever a ReloadAction passes through while the stream is collected,
        // before it reaches downstream operators such as the userStorage filter.
        feedStateDispatcher.params.clear()
        feedStateDispatcher.filter = FilterModel()
        feedStateDispatcher.dispatchState(PaginatedState.Initial())
      }
    skeletonStream = createSkeletonObservable()

    // dispatchParamChanges collects filterChanges alongside observeFilterChanges. Each state it
    // yields is dispatched, and a non-forced ReloadAction is pushed into sellingReloadEvents,
    // which createSkeletonObservable merges in. eventKey is the runtime subclass's class.
    presenterScope.launch {
      feedStateDispatcher
        .dispatchParamChanges(
          paramChanges = filterChanges,
          feedType = filterId,
          screen = sourceScreen,
          eventKey = this@BaseProfileFeedFilterPresenter::class.java
        ) { getSkeletonDelay() }
        .collect {
          feedStateDispatcher.dispatchState(it)
          sellingReloadEvents.tryEmit(ReloadAction(force = false))
        }
    }
    registerResultHandlers()
  }

  // Unregisters exactly the keys registerResultHandlers registered, computed with the same
  // resultKey.
  override fun onDestroy() {
    super.onDestroy()
    resultHandler.unregister(resultKey(RC_FILTER_FROM_TO_PARAM))
    resultHandler.unregister(resultKey(RC_FILTER_DROPDOWN_SINGLE_CHOICE_PARAM))
    resultHandler.unregister(resultKey(RC_FILTER_DROPDOWN_MULTI_CHOICE_PARAM))
    resultHandler.unregister(resultKey(RC_SEARCH))
  }

  // The payment picker reuses the single-choice screen and request code; the handler rebuilds a
  // FilterIsPaymentParamModel because that is the extraData type.
  override fun onPaymentChanged(item: FilterIsPaymentParamModel) {
    val bundle = FilterDropdownSingleChoiceParamBundle(
      name = item.name,
      extraData = item,
      values = item.values,
      selectedValue = item.selectedValue,
      showClearButton = true,
      clearButtonText = resStorage.getString(StringResources.feed_params_reset),
      requestCode = resultKey(RC_FILTER_DROPDOWN_SINGLE_CHOICE_PARAM),
    )
    appRouter.navigateToScreen(FilterDropdownSingleChoiceParamScreen(bundle))
  }

  // The search screen answers under the RC_SEARCH key with a ProfileFeedSearchResult, which is
  // emitted unchanged.
  override fun onSearchChanged(param: ProfileFeedFilterSearchVM) {
    appRouter.navigateToScreen(
      ProfileFeedSearchScreen(
        ProfileFeedSearchBundle(
          requestCode = resultKey(RC_SEARCH),
          param = param,
        )
      )
    )
  }
  
  // Analytics hooks of the feed's ad clicks
  open fun onAdSelected(ad: AdModel) {}

  // Called from the favoritesBtnClick callback with the new favorite state; the default does
  // nothing.
  open suspend fun updateFavoriteState(model: AdModel, isFavorite: Boolean) {}

  // The promotion flow an ad's sell-faster button opens; null when the screen has none.
  open fun getFlowId(ad: AdModel): Int? = null

  // Shows a feed state on the list: the items loaded so far, a spinner while the first page loads
  // and retry when a failed load has nothing to show.
  fun renderViewState(state: PaginatedState, view: ListView) {
    // Copied into an ArrayList because showListOrEmpty takes that type. Initial shows nothing and
    // Appending only refreshes the items.
    val data = ArrayList(state.paginationBundle.data)
    when (state) {
      is PaginatedState.Initial -> Unit
      is PaginatedState.Loading -> {
        view.showItems(data)
        view.showLoading()
      }
      is PaginatedState.Refreshing -> view.showRefreshing()
      is PaginatedState.Appending -> view.showItems(data)
      is PaginatedState.Success, is PaginatedState.Empty -> {
        view.hideRefreshing()
        view.showContent()
        view.showItems(data)
        // Called for both Success and Empty, so whether the empty view appears depends on the
        // data, not on the state type.
        showListOrEmpty(view, data)
      }
      is PaginatedState.Failure -> {
        view.hideRefreshing()
        // A failure keeps already loaded items and shows an error; with no items the user gets
        // retry instead.
        if (data.isEmpty()) view.showRetry() else view.showError()
      }
    }
  }

  // Open so a subclass can change how an empty list is presented.
  open fun showListOrEmpty(view: ListView, data: ArrayList<*>) {
    if (data.isEmpty()) view.showEmpty() else view.hideEmpty()
  }

  // Adapter handed to handleFavorites. The auth screen receives a FavoriteExtra holding the
  // redirect flag and the ad, and null messages produce no toast.
  private val favoritesView = object : FavoritesView {
    override fun navigateToAuth(redirectToVip: Boolean, adModel: AdModel) {
      appRouter.navigateToScreen(AuthScreen(AuthBundle(171, FavoriteExtra(redirectToVip, adModel), unauthorisedKey = false)))
    }

    override fun showInfoMessage(string: String?) {
      if (string != null) toaster.showInfo(string)
    }
  }

  // onAdSelected runs before navigation. The meta is read once, and the my-ad page gets neither
  // fromScreen nor trackingInfos.
  override fun adClick(adModel: AdModel) {
    onAdSelected(adModel)
    val meta = feedStateDispatcher.state.value.paginationBundle.meta
    // A user's own ads open the my-ad page.
    if (adModel.isMyAd) {
      appRouter.navigateToMyAdPage(
        AdPageBundle(adModel, filter = feedStateDispatcher.filter, feed = meta?.feed, feedId = meta?.feedId)
      )
    } else {
      appRouter.navigateToScreen(
        AdPageScreen(
          AdPageBundle(
            adModel, fromScreen = sourceScreen, filter = feedStateDispatcher.filter, feed = meta?.feed,
            feedId = meta?.feedId, trackingInfos = adModel.trackingInfos
          )
        )
      )
    }
  }

  // The job application is made from the ad page.
  override fun applyJob(adModel: AdModel) = adClick(adModel)

  // Hides the keyboard before opening the chat widget with the ad, sourceScreen and current
  // filter.
  override fun chatBtnClick(adModel: AdModel) {
    (view as? ProfileFeedFilterView)?.hideKeyboard()
    appRouter.navigateToScreen(ChatWidgetScreen(ChatWidgetBundle(adModel, sourceScreen, feedStateDispatcher.filter)))
  }

  // handleFavorites is called in presenterScope, and its callback forwards the resulting state to
  // updateFavoriteState.
  override fun favoritesBtnClick(z: Boolean, adModel: AdModel) {
    presenterScope.launch {
      favoriteOperations.handleFavorites(z, adModel, favoritesView) { isFavorite ->
        updateFavoriteState(adModel, isFavorite)
      }
    }
  }

  // Hides the keyboard first; the bottom sheet lists the actions adActionsReducer derives for this
  // ad.
  override fun optionsClick(adModel: AdModel) {
    (view as? ProfileFeedFilterView)?.hideKeyboard()
    appRouter.navigateToScreen(
      AlertListBottomSheetScreen(AlertListBottomSheetDialogBundle(AdExtra(adModel), 617, adActionsReducer.reduce(adModel)))
    )
  }

  // flowId comes from getFlowId, which is null unless a subclass overrides it.
  override fun sellFasterClick(adModel: AdModel) {
    appRouter.navigateToScreen(
      CampaignBuilderScreen(
        CampaignBuilderBundle(
          adModel.id, true, optFields = adModel.optFields(), isDeactivated = adModel.isDeactivated,
          isPpvActive = adModel.isPPV, flowId = getFlowId(adModel)
        )
      )
    )
  }

  // Opens the seller profile for the ad's userId.
  override fun userIconClick(adModel: AdModel) {
    appRouter.navigateToScreen(SellerProfileScreen(SellerProfileBundle(userId = adModel.userId)))
  }

  // The filterId parameter shadows the property; the argument, not this feed's filterId, is what
  // gets forwarded.
  override fun openFilter(
    filterModel: FilterModel?,
    filterId: String?,
    screen: String,
    eventKey: Class<*>
  ) {
    feedBannerDelegate.openFilter(
      filterModel,
      filterId,
      screen,
      eventKey
    )
  }

  // Base request ids; resultKey mixes each with filterKey and filterId before use. The
  // single-choice id is shared by the single-choice, sort-by and payment pickers.
  companion object {
    private const val RC_FILTER_FROM_TO_PARAM = 596
    private const val RC_FILTER_DROPDOWN_SINGLE_CHOICE_PARAM = 510
    private const val RC_FILTER_DROPDOWN_MULTI_CHOICE_PARAM = 508
    private const val RC_SEARCH = 587
  }
}
