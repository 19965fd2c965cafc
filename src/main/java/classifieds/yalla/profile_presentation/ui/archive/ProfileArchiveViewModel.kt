/*
 * Runs the archive screen of the user's own ads. It builds a paged feed of ads, keeps two alert
 * dialogs, the archive total and a pending ad id in state flows, and runs single-ad and bulk
 * activate or delete actions through use cases. Most selection, exclusion and reload state lives
 * in the interface delegates passed to the constructor, so calls such as observeItems,
 * observeErrors, setLoading and clearErrors read or change state held there. onCreate starts the
 * feed and the event-bus listeners, and onAttachView loads a page, resets both dialogs and listens
 * for bottom-sheet results.
 */
package classifieds.yalla.profile_presentation.ui.archive

import com.lalafo.R.id as ActionResIds
import android.os.Bundle
import classifieds.yalla.shared.data.model.PaginationLinks
import usecase.GetItemsListUseCase
import app.analytics.ad.toAnalyticsOptFields
import classifieds.yalla.ads.domain.use_case.AdActivateAdUseCase
import classifieds.yalla.ads.domain.use_case.AdDeactivateAllAdsUseCase
import classifieds.yalla.ads.domain.use_case.AdGetFavoritesFilterUseCase
import classifieds.yalla.ads.domain.use_case.AdDeactivateAdUseCase
import classifieds.yalla.ads_presentation.analytics.AdNewAnalytics
import classifieds.yalla.ads_presentation.handler.AdLoader
import classifieds.yalla.ads_presentation.model.AdExtraModel
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.AlertListBottomSheetDialogResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.shared.compose.widgets.AlertDialogState
import classifieds.yalla.profile.domain.use_case.ProfileSecondListUseCase
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase
import classifieds.yalla.profile.domain.use_case.ProfileTotalArchiveUseCase
import classifieds.yalla.profile_presentation.delegate.ProfileDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileListDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileScrollStateDelegate
import classifieds.yalla.profile_presentation.delegate.ProfileSnackbarDelegate
import classifieds.yalla.profile_presentation.handler.ProfileArchivePaginationItemsListHandler
import classifieds.yalla.profile_presentation.model.ProfileSnackbarType
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import dialogs.ArchiveDialogs
import app.subscription.event.FeatureStatusEvent
import extensions.orZero
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import app.profile.model.ProfileScrollState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import app.filter.mapping.toFilterModel
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import app.pagination2.ItemsStoreImpl
import app.pagination2.PaginatedItems
import ads2.AdDetails
import results.ResultHandler
import com.lalafo.R.string as StringResIds
import toast.Toaster

/**
 * Each delegated interface forwards its members to the matching constructor argument, but
 * PaginatedItems gets a new ItemsStoreImpl for each view model.
 */
class ProfileArchiveViewModel(
    profileFilterDelegate: ProfileDelegate,
    private val profileGetMyAdLinkUseCase: ProfileSearchUseCase,
    private val profileAlertDialogStateFactory: ArchiveDialogs,
    private val profileArchivePaginationItemsListHandler: ProfileArchivePaginationItemsListHandler,
    private val multiModuleRouter: MultiModuleRouter,
    private val profileGetTotalArchiveAdsUseCase: ProfileTotalArchiveUseCase,
    private val profileDeleteAdsUseCase: ProfileSecondListUseCase,
    feedBannerDelegate: FeedElementNavigator,
    profileMultiSelectDelegate: ProfileListDelegate,
    private val adActivateAdUseCase: AdActivateAdUseCase,
    private val resultHandler: ResultHandler,
    private val adDeleteUseCase: AdDeactivateAdUseCase,
    private val eventBus: EventBus,
    private val adAnalytics: AdNewAnalytics,
    private val adHandler: AdLoader,
    profileScrollPositionDelegate: ProfileScrollStateDelegate,
    private val toaster: Toaster,
    private val adActivateAllAdsUseCase: AdDeactivateAllAdsUseCase,
    private val adDeleteAllAdsUseCase: AdGetFavoritesFilterUseCase,
    profileSnackbarDelegate: ProfileSnackbarDelegate,
    private val router: ScreenNavigator,
) : BaseViewModel(),
    PaginatedItems by ItemsStoreImpl(),
    ProfileDelegate by profileFilterDelegate,
    FeedElementNavigator by feedBannerDelegate,
    ProfileListDelegate by profileMultiSelectDelegate,
    ProfileScrollStateDelegate by profileScrollPositionDelegate,
    ProfileSnackbarDelegate by profileSnackbarDelegate {

    private lateinit var bundle: ProfileArchiveBundle
    // Surface read by ArchiveScreenContent, backed by the delegates' state.
    @Suppress("UNCHECKED_CAST")
    val adsPagingFlow: Flow<PagingData<AdModel>>
        get() = paginationFlow as Flow<PagingData<AdModel>>

    // The cast checks only that the object is a StateFlow, so a wrong element type fails only when
    // a value is read, and the getter calls observeScrollState() again on every access.
    @Suppress("UNCHECKED_CAST")
    val scrollPositionFlow: StateFlow<ProfileScrollState>
        get() = observeScrollState() as StateFlow<ProfileScrollState>

    // The reload flag raised by setLoading(true) after bulk actions (ReloadEffect lowers it).
    val needReloadFlow: StateFlow<Boolean> get() = observeAds()
    // Returns the same flow as adsFlow(), and allModeFlow returns the same flow as flagFlow().
    val selectedAdsFlow get() = observeItems()
    val allModeFlow get() = observeLoadingState()

    // Read by ProfileArchiveController's tiles: the selected ads and the select-all flag.
    fun adsFlow() = observeItems()
    fun flagFlow() = observeLoadingState()


    // Stays empty until the coroutine in initializeArchiveFeed replaces it, and adsPagingFlow
    // reads it on each access, so anyone who read it earlier keeps the empty flow.
    var paginationFlow: Flow<*> = emptyFlow<Any>()
        private set

    // Both dialog states start from a default AlertDialogState, and onAttachView replaces them
    // with the factory's delete-count and delete dialogs.
    private val _dialogState = MutableStateFlow(AlertDialogState())
    val dialogState: StateFlow<AlertDialogState> = _dialogState

    private val _exitDialogState = MutableStateFlow(AlertDialogState())
    val exitDialogState: StateFlow<AlertDialogState> = _exitDialogState

    // Stays null until a delete event reaches getArchiveAdsCount, and updateSelectionState treats
    // null as zero through orZero.
    private val _archiveAdsCountStateFlow = MutableStateFlow<Int?>(null)
    val archiveAdsCountStateFlow: StateFlow<Int?> = _archiveAdsCountStateFlow

    // Holds the ad chosen for single deletion, 0 until clickOnDeleteAd sets it, and
    // onDeletionConfirmed deletes whatever id it holds.
    private val _selectedAdIdStateFlow = MutableStateFlow(0L)
    private val selectedAdIdStateFlow: StateFlow<Long> = _selectedAdIdStateFlow

    // The steps run in order, so a throw from the activate call skips the promotion screen and the
    // MY_ADS_ACTIVATE event, and that event is what makes onCreate's listener call
    // setLoading(true).
    private suspend fun clickOnActivateAd(ad: AdModel, businessId: Int?) {
        exceptionsHandler(
            block = {
                adActivateAdUseCase.execute(ad.id())
                onStartAdViewCampaignClicked(ad.id(), businessId)
                val event = FeatureStatusEvent(true)
                eventBus.post(
                    QueueRegistry.get("MY_ADS_ACTIVATE", FeatureStatusEvent::class.java, true),
                    event
                )
            }
        )
    }

    // Shows the delete dialog and stores the id that onDeletionConfirmed reads later.
    private fun clickOnDeleteAd(adId: Long) {
        presenterScope.launch {
            _exitDialogState.value = _exitDialogState.value.copy(show = true)
            _selectedAdIdStateFlow.value = adId
        }
    }

    private suspend fun getArchiveAdsCount() {
        // Calling async and then await at once makes the caller suspend until the count is stored,
        // and only the first value of the returned pair is kept.
        presenterScope.async {
            _archiveAdsCountStateFlow.value = profileGetTotalArchiveAdsUseCase.execute(
                listOf(3, 8).map { it.toString() },
                observeLoading().value,
                true,
                filter,
            ).first
        }.await()
    }

    // Bulk requests carry the selected ids, the observeErrors list as exclusions, the query, the
    // observeLoading values as ints and a category id. isAll is true when that exclusion list is
    // not empty or isRefreshing() is true. The category is the last node of categoriesTree, so a
    // tree of ids 10 and 25 gives 25, and a null or empty tree gives null.
    private fun buildFeedRequest(): AdDetails {
        val selectedIds = observeItems().value.map { it.id }
        val excluded = observeErrors().value
        val isAll = observeErrors().value.isNotEmpty() || isRefreshing()
        val query = filter.q
        val categoryId = filter.categoriesTree?.map { it.id }?.lastOrNull()?.toInt()
        val filterIds = observeLoading().value.map { it.toInt() }
        return AdDetails(selectedIds, excluded, isAll, query, filterIds, categoryId)
    }

    private fun getClassName(): String = ProfileArchiveViewModel::class.java.name

    // The same feed type goes to onFilterChanged in onCreate and to openAdScreen in clickOnAd.
    private fun getFeedType(): String = "sold"

    // Business accounts use a different promotion id.
    private fun getBusinessPromoId(ad: AdModel): Int {
        // A null businessModel counts as not a business.
        return if (ad.businessModel?.isBusiness == true) 300018 else 300015
    }

    // Pages hold 40 items, and the first URL comes from the search use case for the current
    // filter. The handler is called again for every page with the filter and observeLoading value
    // read at that moment, so later pages follow changes made after the feed was built.
    private fun initializeArchiveFeed() {
        presenterScope.launch {
            val builder = PaginationBuilder().withPageSize(40)
            val feedLink = profileGetMyAdLinkUseCase.execute(filter)
            paginationFlow = builder.withQuery(feedLink.first)
                .withPaginationDelegate(this@ProfileArchiveViewModel)
                .withScope(this)
                .withGetItemsListUseCase(object : GetItemsListUseCase {
                    // A null URL becomes an empty string before it reaches the handler.
                    override suspend fun execute(url: String?, extras: Bundle?): Pair<PaginationLinks?, List<*>?> =
                        profileArchivePaginationItemsListHandler(url.orEmpty(), filter.toFilterModel(), observeLoading().value)
                            .run { first to second }
                })
                .build()
        }
    }

    // Analytics is tracked before navigation, and a null businessId is sent to the promotion
    // screen as 0.
    private suspend fun onStartAdViewCampaignClicked(
        adId: Long,
        businessId: Int? = null,
        isDeactivated: Boolean = false,
    ) {
        adAnalytics.trackAdvertiseButton()
        multiModuleRouter.goToPromotion(adId, isDeactivated, businessId ?: 0, true)
    }

    // The request is built before clearErrors runs, so it still carries the current exclusions.
    fun clickOnActiveAds() {
        viewScope.launch {
            exceptionsHandler(
                block = {
                    adActivateAllAdsUseCase.execute(buildFeedRequest())
                    clearErrors()
                    setLoading(true)
                }
            )
        }
    }

    // Hides both dialogs and clears the exclusion state before leaving the screen.
    fun dismissDialogsAndGoBack() {
        _dialogState.value = _dialogState.value.copy(show = false)
        _exitDialogState.value = _exitDialogState.value.copy(show = false)
        clearErrors()
        router.popScreen()
    }

    // Deletes only the explicitly selected ids. In select-all mode clickOnDeleteAdsWithAllMode is
    // used instead.
    fun clickOnDeleteAds() {
        viewScope.launch {
            profileDeleteAdsUseCase.execute(observeItems().value.map { it.id })
            _dialogState.value = _dialogState.value.copy(show = false)
            clearErrors()
            setLoading(true)
            showSnackbar(ProfileSnackbarType.DELETE)
        }
    }

    // As in clickOnActiveAds, buildFeedRequest runs before clearErrors, so the exclusions reach
    // the use case, and a toast is shown here instead of a snackbar.
    fun clickOnDeleteAdsWithAllMode() {
        viewScope.launch {
            adDeleteAllAdsUseCase.execute(buildFeedRequest())
            clearErrors()
            setLoading(true)
            _dialogState.value = _dialogState.value.copy(show = false)
            toaster.showMessage(StringResIds.profile_snackbar_deleting_message)
        }
    }

    fun cancelExitDialog() {
        _dialogState.value = _dialogState.value.copy(show = false)
        _exitDialogState.value = _exitDialogState.value.copy(show = false)
    }

    // A deactivated ad is checked first and goes to activation with the business promo id. A
    // rejected one opens the delete dialog, and any other ad does nothing.
    fun clickOnSellFaster(ad: AdModel) {
        viewScope.launch {
            val businessPromoId = getBusinessPromoId(ad)
            if (ad.isDeactivated) {
                clickOnActivateAd(ad, businessPromoId)
            } else if (ad.isRejected) {
                clickOnDeleteAd(ad.id())
            }
        }
    }

    // On success the dialog closes, a reload is flagged and the delete snackbar shows. On failure
    // only the dialog closes.
    fun onDeletionConfirmed() {
        presenterScope.launch {
            exceptionsHandler(
                block = {
                    adDeleteUseCase.execute(_selectedAdIdStateFlow.value)
                    _exitDialogState.value = _exitDialogState.value.copy(show = false)
                    setLoading(true)
                    showSnackbar(ProfileSnackbarType.DELETE)
                },
                onError = {
                    _exitDialogState.value = _exitDialogState.value.copy(show = false)
                }
            )
        }
    }

    // In select-all mode, a total of 50 with 3 excluded ads gives 47; otherwise the count is the
    // number of selected items, and isSelected decides whether the dialog shows.
    fun updateSelectionState(isSelected: Boolean) {
        // In select-all mode the count is the total minus the excluded ads.
        val count = if (isRefreshing()) {
            archiveAdsCountStateFlow.value.orZero() - observeErrors().value.size
        } else {
            observeItems().value.size
        }
        _dialogState.value = profileAlertDialogStateFactory.deleteCountDialog(count).copy(show = isSelected)
    }

    fun setBundle(bundle: ProfileArchiveBundle) {
        this.bundle = bundle
    }

    // The archive total can still be null when it is passed to analytics.
    fun trackAdAnalytics(ad: AdModel, isSelected: Boolean = false) {
        val fields = ad.toAnalyticsOptFields()
        val statusId = ad.statusId
        adAnalytics.trackListing(
            "my_profile",
            false,
            isSelected,
            false,
            fields,
            archiveAdsCountStateFlow.value,
            adStatus = statusId,
        )
    }

    // Both dialogs are rebuilt on each attach, and the count dialog takes the current selection
    // size.
    override fun onAttachView() {
        super.onAttachView()
        loadNextPage(viewScope)
        _dialogState.value = profileAlertDialogStateFactory.deleteCountDialog(observeItems().value.size)
        _exitDialogState.value = profileAlertDialogStateFactory.deleteDialog()
        viewScope.launch {
            resultHandler.onResult(617) { result: AlertListBottomSheetDialogResult ->
                val ad = (result.extra as AdExtraModel).ad
                when (result.selectedItem.id) {
                    ActionResIds.action_activate -> presenterScope.launch {
                        clickOnActivateAd(ad, null)
                    }

                    ActionResIds.action_delete -> clickOnDeleteAd(ad.id())
                }
            }
        }
    }

    // The feed is initialized before onFilterChanged runs. The listener added last is the only
    // place the archive total is refreshed, on MY_ADS_DELETE events.
    override fun onCreate() {
        super.onCreate()
        initializeArchiveFeed()
        val feedType = getFeedType()
        onFilterChanged(presenterScope, getClassName(), feedType)
        presenterScope.launch {
            eventBus
                .observe(QueueRegistry.getOrCreateQueue("MY_ADS_ACTIVATE", FeatureStatusEvent::class.java))
                .collectReplayQueue {
                    setLoading(true)
                }
        }
        presenterScope.launch {
            eventBus
                .observe(QueueRegistry.getOrCreateQueue("MY_ADS_DELETE", FeatureStatusEvent::class.java))
                .collectReplayQueue {
                    getArchiveAdsCount()
                }
        }
    }

    // Calls the delegate's refresh after the base class cleanup.
    override fun onDestroy() {
        super.onDestroy()
        refresh()
    }

    fun clickOptionsClick(ad: AdModel) {
        viewScope.launch {
            multiModuleRouter.goToDetailsScreen(ad)
        }
    }

    // Opens the ad with the current filter, this class's name and the feed type, so the ad screen
    // gets the same feed context.
    fun clickOnAd(model: AdModel) {
        viewScope.launch {
            val filterModel = filter.toFilterModel()
            multiModuleRouter.openAdScreen(model.id(), filterModel, getClassName(), getFeedType())
        }
    }
}
