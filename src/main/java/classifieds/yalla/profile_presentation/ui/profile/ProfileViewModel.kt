/*
 * Runs the screen that lists the signed-in user's own ads, with a paginated feed, counters, an
 * archive dialog and per-ad actions. The feed comes from PaginationBuilder fed by FeedLoader,
 * which on each page refreshes the total and archive counts before loading items through the
 * pagination handler. Screen state lives in private MutableStateFlows exposed as read-only
 * StateFlows, and much behaviour is forwarded by Kotlin interface delegation to the injected
 * delegates. onCreate builds the feed and subscribes to event bus queues that rebuild or reset it,
 * and onAttachView loads the next page and wires dialog results. setBundle must be called before
 * the first onAttachView, because that is where the lateinit bundle is first read.
 */
package classifieds.yalla.profile_presentation.ui.profile

import android.os.Bundle
import ads2.AdDetails
import app.analytics.ad.toAnalyticsOptFields
import dialogs.ArchiveDialogs
import app.filter.mapping.toFilterModel
import app.filter2.Filter
import app.hash.HashUtil
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import usecase.GetItemsListUseCase
import app.pagination2.ItemsStoreImpl
import app.pagination2.PaginatedItems
import com.lalafo.R
import results.ResultHandler
import app.subscription.event.FeatureStatusEvent
import app.user.query.CurrentBusinessFeatures
import app.user.query.FeatureCallback
import app.user.query.ProfileRepository
import classifieds.yalla.ads.domain.use_case.AdDeactivateAllAdsUseCase
import classifieds.yalla.ads.domain.use_case.AdGetFavoritesUseCase
import classifieds.yalla.ads.domain.use_case.AdGetRecommendationsUseCase
import classifieds.yalla.ads_presentation.analytics.AdNewAnalytics
import classifieds.yalla.ads_presentation.model.AdExtraModel
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.experiments.delegate.ExperimentsDelegate
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.profile.domain.use_case.ProfileListUseCase
import classifieds.yalla.profile.domain.use_case.ProfileLoadUseCase
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase
import classifieds.yalla.profile.domain.use_case.ProfileSetFlagUseCase
import classifieds.yalla.profile.domain.use_case.ProfileTotalArchiveUseCase
import classifieds.yalla.profile.domain.use_case.ProfileTotalCountUseCase
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics
import classifieds.yalla.profile_presentation.delegate.ProfileDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileListDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileLoyaltyDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileScrollStateDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileSnackbarDelegate
import classifieds.yalla.profile_presentation.handler.ProfilePaginationItemsListHandler
import classifieds.yalla.profile_presentation.model.ProfileSnackbarType
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.wallet.analytics.WalletAnalytics
import kotlinx.coroutines.async
import androidx.paging.PagingData
import app.profile.model.ProfileScrollState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Each `by` clause forwards that interface's members to the named constructor argument, and each
 * instance gets its own ItemsStoreImpl. Calls such as observeItems, observeErrors, observeLoading,
 * clearErrors, setLoading and isRefreshing are not declared here. They resolve through
 * BaseViewModel or one of these delegated interfaces.
 */
class ProfileViewModel(
    private val multiModuleRouter: MultiModuleRouter,
    private val profileAlertDialogStateFactory: ArchiveDialogs,
    private val profileGetMyAdLinkUseCase: ProfileSearchUseCase,
    private val profileAnalytics: ProfileAnalytics,
    private val walletAnalytics: WalletAnalytics,
    private val profilePaginationItemsListHandler: ProfilePaginationItemsListHandler,
    private val profileDeactivateAdsUseCase: ProfileListUseCase,
    private val businessOperations: CurrentBusinessFeatures,
    private val modalCommunicationOperationsProvider: FeatureCallback,
    private val profileGetTotalCountAdsUseCase: ProfileTotalCountUseCase,
    private val profileGetTotalArchiveAdsUseCase: ProfileTotalArchiveUseCase,
    private val profileGetPopupShowsUseCase: ProfileLoadUseCase,
    private val profileSetPopupShowsUseCase: ProfileSetFlagUseCase,
    private val profileMultiSelectDelegate: ProfileListDelegate,
    private val adDeactivateUseCase: AdGetRecommendationsUseCase,
    private val profileScrollPositionDelegate: ProfileScrollStateDelegate,
    private val profileFilterDelegate: ProfileDelegate,
    private val profileUserDelegate: ProfileLoyaltyDelegate,
    private val feedBannerDelegate: FeedElementNavigator,
    private val experimentsDelegate: ExperimentsDelegate,
    private val profileSnackbarDelegate: ProfileSnackbarDelegate,
    private val resultHandler: ResultHandler,
    private val adAnalytics: AdNewAnalytics,
    private val eventBus: EventBus,
    private val userStorageProvider: ProfileRepository,
    private val adActivateAllAdsUseCase: AdDeactivateAllAdsUseCase,
    private val adDeactivateAllAdsUseCase: AdGetFavoritesUseCase,
    private val appRouter: ScreenNavigator,
) : BaseViewModel(),
    BackPressHandler,
    PaginatedItems by ItemsStoreImpl(),
    ProfileDelegate by profileFilterDelegate,
    FeedElementNavigator by feedBannerDelegate,
    ProfileListDelegate by profileMultiSelectDelegate,
    ProfileScrollStateDelegate by profileScrollPositionDelegate,
    ProfileLoyaltyDelegate by profileUserDelegate,
    ExperimentsDelegate by experimentsDelegate,
    ProfileSnackbarDelegate by profileSnackbarDelegate {

    // updateExitDialogState replaces the whole state with one built by the dialog factory. The
    // cancel and archive paths only copy it with show = false, so the dialog text survives being
    // hidden.
    private val exitDialogState = MutableStateFlow(AlertDialogState())
    val exitDialogStateFlow: StateFlow<AlertDialogState> = exitDialogState
    // Starts as Pair(0, null) until loadAdsArchiveCount stores the use case result.
    private val adsArchiveCountState = MutableStateFlow<Pair<Int?, Int?>>(Pair(0, null))
    val adsArchiveCountFlow: StateFlow<Pair<Int?, Int?>> = adsArchiveCountState
    // Set to true only by startFeedLoading and cleared only by setFeedLoading.
    private val feedLoadingState = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = feedLoadingState
    // The first component is the total used by trackAdAction and by updateExitDialogState while
    // refreshing; it stays (0, 0L) until the first page load runs getTotalAdsCount.
    private val adsCountState = MutableStateFlow(Pair(0, 0L))
    val adsCountFlow: StateFlow<Pair<Int, Long>> = adsCountState

    private val searchQueryState = MutableStateFlow("")
    private val searchQueryFlow: StateFlow<String> = searchQueryState
    // Seeded by loadPopup from the stored value, and written back only by setPopupShows after
    // persisting.
    private val popupShownState = MutableStateFlow(false)
    val popupShownFlow: StateFlow<Boolean> = popupShownState

    // 0L means no ad is pending. It is set when the user picks deactivate in the actions dialog,
    // read and reset by confirmAdDeactivation, and also reset by resetSelectionState.
    private val adIdToDeactivateState = MutableStateFlow(0L)
    private val adIdToDeactivateFlow: StateFlow<Long> = adIdToDeactivateState
    // Holds the user id last seen from loadFeatured, so onAttachView can detect that another user
    // is now current and clear the filter.
    private val userIdState = MutableStateFlow(0L)

    // Read by openProfileLink on the first attach; reading it before setBundle throws
    // UninitializedPropertyAccessException.
    private lateinit var bundle: ProfileBundle
    // Keeps the bundle link from opening on every attach: it opens only on the first attach of
    // this instance.
    private var profileLinkOpened = false

    override val filter: Filter
        get() = profileFilterDelegate.filter

    // A plain var rather than a StateFlow, so each run of initializeProfileFeed swaps the
    // reference without notifying anyone. Consumers must read ads again to reach the new feed, and
    // until the first build completes they get an empty flow.
    var feedFlow: Flow<*> = emptyFlow<Any>()
        private set

    // Picks one of two product ids by isPPV; onSellFasterClick passes it on together with the same
    // flag.
    private fun getSellFasterProductId(model: AdModel): Int {
        return if (model.isPPV) 300104 else 300004
    }

    // Pages the feed. Each call suspends until the total count is stored, starts the archive count
    // without waiting, then loads the page. A null page token becomes an empty string, the current
    // filter is converted for the request, and only the first two components of the handler's
    // result are returned.
    private class FeedLoader(private val model: ProfileViewModel) : GetItemsListUseCase {
        override suspend fun execute(page: String?, bundle: Bundle?): Pair<PaginationLinks?, List<*>?> {
            model.getTotalAdsCount()
            model.loadAdsArchiveCount()
            return model.profilePaginationItemsListHandler.loadPaginatedItems(
                page.orEmpty(),
                model.filter.toFilterModel(),
                model.observeLoading().value
            ).run { first to second }
        }
    }

    // Snapshots the current list state for the bulk activate and archive use cases. refreshing is
    // true when any error is present or a refresh is running. categoryId is the last id in
    // categoriesTree converted to Int, so ids [10, 25] give 25, and a null or empty tree gives
    // null.
    private fun buildAdsActionParams(): AdDetails {
        val items = observeItems().value.map { it.id }
        val errors = observeErrors().value
        val refreshing = observeErrors().value.isNotEmpty() || isRefreshing()

        val query = filter.q
        val categoryId = filter.categoriesTree?.map { it.id }?.lastOrNull()?.toInt()
        val loading = observeLoading().value.map { it.toInt() }
        return AdDetails(
            items,
            errors,
            refreshing,
            query,
            loading,
            categoryId
        )
    }

    // Fire-and-forget: it passes a fresh Filter() instead of the current filter, so the archive
    // count ignores search and category narrowing, unlike getTotalAdsCount.
    private fun loadAdsArchiveCount() {
        presenterScope.launch {
            adsArchiveCountState.value = profileGetTotalArchiveAdsUseCase.execute(
                listOf(3, 8).map { it.toString() },
                filter = Filter()
            )
        }
    }

    // Uses async and then await, so the caller resumes only after adsCountState holds the new
    // count, and any failure in the use case is rethrown at await.
    private suspend fun getTotalAdsCount() {
        presenterScope.async {
            adsCountState.value = profileGetTotalCountAdsUseCase.execute(
                listOf(1, 2, 11).map { it.toString() },
                observeLoading().value,
                filter
            )
        }.await()
    }

    // Depends on bundle having been set by setBundle.
    private fun openProfileLink() {
        multiModuleRouter.goToWebPage(null, null, bundle.link)
    }

    // Runs in this order: mark the feed as loading, drop errors and any pending deactivation,
    // rebuild the feed, then re-apply the filter under this screen's feedName and feedType. It is
    // triggered by each ACCOUNT_CONFIGURATION_CHANGED_EVENT item.
    private fun startFeedLoading() {
        feedLoadingState.value = true
        resetSelectionState()
        initializeProfileFeed()
        onFilterChanged(presenterScope, feedName, feedType)
    }

    // The query is the first component of the use case result for the current filter. withScope
    // receives the launched coroutine's own scope, a child of presenterScope, and the view model
    // is passed as the pagination delegate that FeedLoader's counters and the item store rely on.
    private fun initializeProfileFeed() {
        presenterScope.launch {
            val query = profileGetMyAdLinkUseCase.execute(filter).first
            feedFlow = PaginationBuilder()
                .withPageSize(40)
                .withQuery(query)
                .withPaginationDelegate(this@ProfileViewModel)
                .withScope(this)
                .withGetItemsListUseCase(FeedLoader(this@ProfileViewModel))
                .build()
        }
    }

    private fun loadPopup() {
        viewScope.launch {
            popupShownState.value = profileGetPopupShowsUseCase.execute()
        }
    }

    // The pending id is read before it is reset to 0L, and setLoading(true) runs only after the
    // use case returns, so a throw leaves the id unchanged.
    private fun confirmAdDeactivation() {
        presenterScope.launch {
            adDeactivateUseCase.execute(adIdToDeactivateState.value)
            adIdToDeactivateState.value = 0L
            setLoading(true)
        }
    }

    // The result payload is ignored; any result delivered under the registered key confirms the
    // pending deactivation.
    private fun handleAdDeactivationConfirmed(data: Any?) {
        confirmAdDeactivation()
    }

    private fun resetSelectionState() {
        clearErrors()
        adIdToDeactivateState.value = 0L
    }

    // Tracks the screen view once when the subscription starts, then rebuilds the feed for every
    // ReloadAction collected from the queue.
    private fun subscribeToAccountChanges() {
        presenterScope.launch {
            profileAnalytics.trackMyProfileScreen()
            eventBus
                .observe(QueueRegistry.getOrCreateQueue(ACCOUNT_CONFIGURATION_CHANGED_EVENT, ReloadAction::class.java))
                .collectReplayQueue { startFeedLoading() }
        }
    }

    // Navigates first and then reports the step together with whether business features are
    // enabled.
    fun trackProfileEvent() {
        val isEnabled = businessOperations.isEnabled()
        multiModuleRouter.goToStep(300011)
        walletAnalytics.trackMyProfileMenu(
            300011,
            isEnabled,
            null
        )
    }

    // initializeProfileFeed and onFilterChanged run right away, so the feed exists before any
    // attach. userIdState is seeded from loadFeatured so that onAttachView can spot a user change.
    // Activate and deactivate events rebuild the feed, while edit events only clear errors.
    override fun onCreate() {
        super.onCreate()
        initializeProfileFeed()
        subscribeToAccountChanges()
        onFilterChanged(presenterScope, feedName, feedType)
        unbindScope(presenterScope)
        updateExperiments(presenterScope)
        loadPopup()
        presenterScope.launch {
            userIdState.value = userStorageProvider.loadFeatured()
        }
        presenterScope.launch {
            eventBus
                .observe(QueueRegistry.getOrCreateQueue(MY_ADS_ACTIVATE, FeatureStatusEvent::class.java))
                .collectReplayQueue { initializeProfileFeed() }
        }
        presenterScope.launch {
            eventBus
                .observe(QueueRegistry.getOrCreateQueue(MY_ADS_EDIT, FeatureStatusEvent::class.java))
                .collectReplayQueue { clearErrors() }
        }
        presenterScope.launch {
            eventBus
                .observe(QueueRegistry.getOrCreateQueue(MY_ADS_DEACTIVATE, FeatureStatusEvent::class.java))
                .collectReplayQueue { initializeProfileFeed() }
        }
        presenterSubsScope2.add(
            modalCommunicationOperationsProvider.createRequest(appRouter)
        )
    }

    // The link opens only once per instance. The deactivate branch and the register call both use
    // HashUtil.combineHash(83, this), and onDetachView unregisters with the same expression, so
    // all three must stay in step for the confirmation to reach handleAdDeactivationConfirmed.
    override fun onAttachView() {
        super.onAttachView()
        loadNextPage(viewScope)
        bindScope(viewScope)
        if (!profileLinkOpened) {
            profileLinkOpened = true
            openProfileLink()
        }
        viewScope.launch {
            val currentUserId = userStorageProvider.loadFeatured()
            if (userIdState.value != currentUserId) {
                clearFilter()
                userIdState.value = currentUserId
            }
        }
        viewScope.launch {
            modalCommunicationOperationsProvider.logEvent(SCREEN_MY_PROFILE)
            // The edit branch tracks the edit with the ad's first campaign id, or null if it has
            // none, before navigating. The deactivate branch stores the ad id before opening the
            // confirmation, so confirmAdDeactivation sees it.
            resultHandler.listen(SHOW_ACTIONS_DIALOG) { result: AlertListBottomSheetDialogResult ->
                val ad = (result.extra as AdExtraModel).ad
                val selectedId = result.selectedItem.id
                if (selectedId == R.id.action_edit) {
                    val analyticsOptFields = ad.toAnalyticsOptFields()
                    val campaignId = ad.campaigns.firstOrNull()?.id
                    adAnalytics.trackEditAd(SCREEN_MY_PROFILE, analyticsOptFields, campaignId)
                    multiModuleRouter.goToUserProfile(ad.id())
                } else if (selectedId == R.id.action_deactivate) {
                    adIdToDeactivateState.value = ad.id()
                    multiModuleRouter.goToTab(ad.id(), HashUtil.combineHash(83, this@ProfileViewModel))
                }
            }
        }
        resultHandler.register(HashUtil.combineHash(83, this)) {
            handleAdDeactivationConfirmed(it)
        }
    }

    // Posts FeatureStatusEvent(true) to its queue before going back, and returns true so that the
    // back press counts as handled here.
    override fun onBackPressed(): Boolean {
        eventBus.register(
            QueueRegistry.getOrCreateQueue(
                BACK_BUTTON_FEATUTE_STATUS,
                FeatureStatusEvent::class.java,
                true
            ),
            FeatureStatusEvent(true)
        )
        multiModuleRouter.goBack()
        return true
    }

    // refresh() runs before super.onDestroy so it still acts on this view model's state.
    override fun onDestroy() {
        refresh()
        super.onDestroy()
    }

    // Must unregister the same key that onAttachView registered, or a later confirmation could
    // reach a detached view model.
    override fun onDetachView() {
        dismissSnackbar()
        resultHandler.unregister(HashUtil.combineHash(83, this))
        super.onDetachView()
    }

    // feedType and feedName identify this feed to onFilterChanged and to openAdScreen; feedName is
    // this class's fully qualified name.
    private val feedType: String
        get() = "active"

    private val feedName: String
        get() = ProfileViewModel::class.java.name

    fun onSellFasterClick(ad: AdModel) {
        viewScope.launch {
            val productId = getSellFasterProductId(ad)
            adAnalytics.trackVas(ad, screen = SCREEN_MY_PROFILE)
            multiModuleRouter.goToAdPreview(ad, productId, ad.isPPV)
        }
    }

    fun onOptionsClick(ad: AdModel) {
        viewScope.launch { multiModuleRouter.goToDetailsScreen(ad) }
    }

    // Passes a snapshot of the current filter, so the ad screen opens in the context of the feed
    // as it is filtered now.
    fun onAdClick(model: AdModel) {
        viewScope.launch {
            val filterModel = filter.toFilterModel()
            multiModuleRouter.openAdScreen(
                model.id(),
                filterModel,
                feedName,
                feedType
            )
        }
    }

    // isAnonymousUser is passed as isView. totalCount is whatever adsCountFlow last held, which is
    // 0 before the first page loads.
    fun trackAdAction(ad: AdModel, isAnonymousUser: Boolean = false) {
        val optFields = ad.toAnalyticsOptFields()
        val statusId = ad.statusId
        adAnalytics.trackListing(
            screen = SCREEN_MY_PROFILE,
            isSelling = true,
            isView = isAnonymousUser,
            showEvent24h = false,
            optFields = optFields,
            totalCount = adsCountFlow.value.first,
            adStatus = statusId
        )
    }

    fun cancelExitDialog() {
        exitDialogState.value = exitDialogState.value.copy(show = false)
    }

    // The follow-up steps run only after the use case returns; if it throws, errors are not
    // cleared and no snackbar appears.
    fun onActiveAllAdsClick() {
        viewScope.launch {
            adActivateAllAdsUseCase.execute(buildAdsActionParams())
            clearErrors()
            setLoading(true)
            showSnackbar(ProfileSnackbarType.ACTIVATE)
        }
    }

    // Same sequence as onActiveAllAdsClick, but it also hides the exit dialog before showing the
    // archive snackbar.
    fun onArchiveAllAdsClick() {
        viewScope.launch {
            adDeactivateAllAdsUseCase.execute(buildAdsActionParams())
            clearErrors()
            setLoading(true)
            exitDialogState.value = exitDialogState.value.copy(show = false)
            showSnackbar(ProfileSnackbarType.ARCHIVE)
        }
    }

    // Archives every item currently loaded in the store, not a separate selection, and hides the
    // dialog before clearing errors.
    fun onArchiveAdsClick() {
        viewScope.launch {
            val items = observeItems().value.map { it.id }
            profileDeactivateAdsUseCase.execute(items)
            exitDialogState.value = exitDialogState.value.copy(show = false)
            clearErrors()
            setLoading(true)
            showSnackbar(ProfileSnackbarType.ARCHIVE)
        }
    }

    fun onCloseClick() {
        multiModuleRouter.closeScreen()
        resetSelectionState()
    }

    // While refreshing, the count is the stored total minus the current errors, so a total of 12
    // with 3 errors gives 9. Otherwise it is the number of loaded items, so 20 loaded gives 20.
    fun updateExitDialogState(isVisible: Boolean) {
        val totalCount = if (isRefreshing()) adsCountFlow.value.first - observeErrors().value.size else observeItems().value.size
        exitDialogState.value = profileAlertDialogStateFactory
            .archiveCountDialog(totalCount)
            .copy(show = isVisible)
    }

    // Removes the item with id 2L from the store, then persists the popup as not shown.
    fun hidePopup() {
        removeAd(2L)
        setPopupShows(false)
    }

    fun setBundle(bundle: ProfileBundle) {
        this.bundle = bundle
    }

    // popupShownState changes only after the use case returns, so the UI reflects a persisted
    // value.
    fun setPopupShows(show: Boolean) {
        viewScope.launch {
            profileSetPopupShowsUseCase.execute(show)
            popupShownState.value = show
        }
    }

    fun setFeedLoading(isLoading: Boolean) {
        feedLoadingState.value = isLoading
    }

    // Surface read by ProfileController, backed by the delegates' state and actions.
    @Suppress("UNCHECKED_CAST")
    val profileUiState: StateFlow<ProfileUIState>
        get() = observeLoyalty() as StateFlow<ProfileUIState>

    // Reads feedFlow each time it is accessed. The unchecked cast does not check element types, so
    // a mismatch would only surface when items are collected.
    @Suppress("UNCHECKED_CAST")
    val ads: Flow<PagingData<AdModel>>
        get() = feedFlow as Flow<PagingData<AdModel>>

    @Suppress("UNCHECKED_CAST")
    val scrollState: StateFlow<ProfileScrollState>
        get() = observeScrollState() as StateFlow<ProfileScrollState>

    // Select-all flag of the multi-select delegate
    val flagFlow get() = observeLoadingState()

    // CartLimits (cart limits) screen
    fun onFreedomLimitsClick() = onLoyaltyDismissed()

    // LoyaltyClub (limit info pages) screen
    fun onUpgradeProfileClick() = clickOnLoyaltyRow(false)

    // Direct router calls like this one bypass the delegates, unlike the neighbouring handlers.
    fun onProfileManagementClick() = multiModuleRouter.goToVerification()

    // ProfileArchiveScreen, which MultiModuleRouter opens as goToProfile
    fun clickOnArchiveScreen() = multiModuleRouter.goToProfile()

    // efficiency click
    fun onAnalyticsClick() = onLoyaltyStatusClick()

    // Forwards to the delegated onWalletClick.
    fun onWalletTopUpClick() = onWalletClick()

    // LoyaltyProgramScreen
    fun onLoyaltyBannerClick() = onLoyaltyTierClick()

    // SettingsScreen
    fun onHeaderActionsClick() = onLoyaltyRetry()

    // The strings name the event bus queues this class observes or posts to, and
    // SHOW_ACTIONS_DIALOG is the request code passed to resultHandler.listen in onAttachView.
    private companion object {
        const val SCREEN_MY_PROFILE = "my_profile"
        const val SHOW_ACTIONS_DIALOG = 617
        const val ACCOUNT_CONFIGURATION_CHANGED_EVENT = "ACCOUNT_CONFIGURATION_CHANGED_EVENT"
        const val MY_ADS_ACTIVATE = "MY_ADS_ACTIVATE"
        const val MY_ADS_EDIT = "MY_ADS_EDIT"
        const val MY_ADS_DEACTIVATE = "MY_ADS_DEACTIVATE"
        const val BACK_BUTTON_FEATUTE_STATUS = "BACK_BUTTON_FEATUTE_STATUS"
    }
}
