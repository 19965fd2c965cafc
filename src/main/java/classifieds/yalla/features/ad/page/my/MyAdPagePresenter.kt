/*
 * Drives the seller's own ad page: it keeps the current ad, builds the view's model list through
 * the feed reducer, and switches the screen between active, deactivated, rejected and freedom
 * states. User actions become router navigation to dialogs, editors, campaign and statistics
 * screens. Dialog outcomes come back through result handlers keyed by request codes, which must
 * match the codes placed in the dialog bundles. fullAd, viewModels and triggerAdReloadOnAttach are
 * shared across methods: change events and actions update them so the next attach shows fresh
 * data. setBundle must run before any method reads the ad.
 */
package classifieds.yalla.features.ad.page.my

import kotlinx.coroutines.flow.filterIsInstance
import results.ResultHandler
import app.screens.ShareScreen
import common.model.Identifiable
import toast.Toaster
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import map.location.MapShowLocationScreen
import alertlist.AlertListDialogScreen
import app.events.AdModelEvent
import app.resources2.DrawableIds
import analytics.events.Ids
import app.resources4.StringResources
import nps.IsNpsRatingVisibleUseCase

import classifieds.yalla.efficiency_presentation.ui.controller.ad.EfficiencyAdStatisticsBundle
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.AdPageFeedReducer
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerBundle
import classifieds.yalla.features.ad.page.imageviewer.ImageViewerScreen
import classifieds.yalla.features.ad.page.my.deactivation.MyAdDeactivationDialogScreen
import classifieds.yalla.features.ad.page.my.deactivation.bundle.MyAdDeactivationDialogBundle
import classifieds.yalla.features.ad.page.my.delegate.AdViewCampaignDelegate
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.renderer.MyAdRejectedStatusRenderer
import classifieds.yalla.features.ad.page.statistics.EfficiencyAdStatisticsScreen
import classifieds.yalla.features.ad.postingv2.edit.EditPostingBundle
import classifieds.yalla.features.ad.postingv2.edit.EditPostingScreen
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.freedom.comment.CommentingBundle
import classifieds.yalla.features.freedom.comment.CommentingScreen
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.messenger.messages.MediaVMMapper
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderScreen
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.map_presentation.ui.controller.show_location.MapShowLocationBundle
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.addTo
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.bundles.AdIdExtra
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import classifieds.yalla.shared.navigation.bundles.ShareBundle
import classifieds.yalla.shared.presentation.model.AlertDialogResult

import com.google.android.gms.maps.model.LatLng

import javax.inject.Inject

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Besides its own view, it answers the seller-page, campaign and rejected-status callbacks, so
 * several interface methods here are empty stubs.
 */
class MyAdPagePresenter @Inject constructor(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val adRejectedInfoLinkStorage: AdRejectedInfoLinkStorage,
    private val clipboardHelper: ClipboardHelper,
    internal val appRouter: AppRouter,
    private val resultHandler: ResultHandler,
    internal val resStorage: LocalizedResources,
    private val countryManager: CountryManager,
    internal val adPageFeedReducer: AdPageFeedReducer,
    internal val adOperations: AdOperations,
    internal val eventBus: EventBus,
    internal val adAnalytics: AdAnalytics,
    private val paymentsAnalytics: PaymentsAnalytics,
    internal val isNpsRatingVisibleUseCase: IsNpsRatingVisibleUseCase,
    private val commonAnalytics: CommonAnalytics,
    private val screenResultHandler: ResultHandler,
    private val mediaMapper: MediaVMMapper,
    internal val toaster: Toaster,
    internal val campaignAdOperations: CampaignAdOperations,
    internal val ppvAnalytics: PPVAnalytics,
    private val businessOperations: BusinessOperations,
    internal val campaignOperations: CampaignBuilderOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<MyAdPageView>(), SellerAdPageDelegate, AdViewCampaignDelegate,
    MyAdRejectedStatusRenderer.Listener {

    /**
     * lateinit, so reading it before setBundle throws UninitializedPropertyAccessException; it
     * holds the ad the page was opened with.
     */
    internal lateinit var bundle: AdPageBundle
    /**
     * Server copy of the ad, filled by loadDetail or by a change event; null until one of those
     * runs.
     */
    internal var fullAd: AdModel? = null
    /**
     * Set when the ad changed while no fresh model was built, so onAttachView reloads once and
     * clears it.
     */
    internal var triggerAdReloadOnAttach = false
    /**
     * Last model list pushed to the view; non-null means a re-attach can redraw without loading.
     */
    internal var viewModels: List<Identifiable>? = null

    /**
     * Prefers the loaded copy, so status checks see server data once it arrives and the bundle ad
     * before that.
     */
    internal fun getAd(): AdModel = fullAd ?: bundle.ad

    override fun onCreate() {
        super.onCreate()
        // The subscription is stored in presenterSubsScope2 so it is tied to that scope rather
        // than left running on its own.
        addTo(presenterSubsScope2, modalCommunicationOperations.subscribeRouter(appRouter))

        presenterScope.launch {
            // Listens for edits from other screens. Only events whose adId equals the shown ad
            // pass; flowOn moves the upstream filtering onto the IO dispatcher.
            eventBus.observe(
                QueueRegistry.getOrCreateQueue(
                    key = "MY_ADS_CHANGED",
                    itemClass = AdModelEvent::class.java
                )
            ).filterIsInstance<AdModelEvent>()
                .filter { event -> event.adId == getAd().id }
                .map { event -> event.ad }
                .flowOn(coroutineDispatchers.io())
                .collect {
                    fullAd = it
                    // Clearing the cached list makes the next attach take the loadAd branch
                    // instead of redrawing stale models.
                    viewModels = null
                    triggerAdReloadOnAttach = true
                }
        }

        // Registered in onCreate and removed in onDestroy, so it outlives view detach; the result
        // is cast without a check, so only an AlertListDialogResult may arrive on this code.
        screenResultHandler.subscribe(STOP_PROMOTION_REQUEST_CODE) { result ->
            result as AlertListDialogResult
            // The list dialog from onMoreOptionsClicked has only the stop cell; any other id is
            // ignored.
            if (result.selectedCell.id == Ids.action_stop_promotion) {
                ppvAnalytics.trackAdvertiseStopTap(getAd().optFields())
                presenterScope.launch { confirmStopPromotion() }
            }
        }
        // A negative status means the user confirmed stopping the promotion
        screenResultHandler.subscribe(403) { result ->
            result as AlertDialogResult
            // A true status records the stop as not done; a false status goes to stopPromotion.
            // Request code 403 pairs with the dialog built in confirmStopPromotion.
            if (result.status) {
                ppvAnalytics.trackAdvertiseStop(false, getAd().optFields())
            }
            if (!result.status) {
                stopPromotion()
            }
        }
    }

    override fun onAttachView(view: MyAdPageView) {
        super.onAttachView(view)

        viewScope.launch {
            // Runs in viewScope, so this work, including the registrations below, is tied to the
            // attached view.
            modalCommunicationOperations.saveScreenAndNotify(MY_AD)
            adAnalytics.clearMyAdSession()

            renderState()
            // also returns the non-null list, so loadAd runs only when no cached models exist;
            // otherwise the cache is redrawn and re-rendered.
            viewModels?.also { setAdAndModel(it) } ?: kotlin.run { loadAd() }

            // Registered per attach and removed in onDetachView, so dialog results only reach an
            // attached page.
            resultHandler.register(DELETE_AD_REQUEST_CODE) { result ->
                if (result is AlertDialogResult) {
                    val extra = result.extra
                    // A true status means the user accepted the deletion. The id comes from the
                    // extra, so the ad deleted is the one shown when the dialog opened.
                    if (extra is AdIdExtra && result.status) {
                        onDeletionConfirmed(extra.adId)
                    }
                }
            }
            // Code 83 matches the requestCode passed in onDeactivateClick; any result counts as a
            // confirmation.
            resultHandler.register(83) {
                onConfirmedAdDeactivation()
            }

            // The flag is cleared before loading so one change event causes one reload here.
            if (triggerAdReloadOnAttach) {
                triggerAdReloadOnAttach = false
                loadAd()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the caller back was handled, after the stack is popped to its root.
        appRouter.popToRoot()
        return true
    }

    @Suppress("MagicNumber", "CyclomaticComplexMethod")
    private fun getAdvertiseFlowId(): Int {
        // A missing business model counts as private. Pending payment is checked before PPV, so an
        // ad that is both takes the pending branch; for example a private PPV ad that is not
        // pending gives 300107.
        val isBusiness = getAd().businessModel?.isBusiness ?: false
        return if (getAd().isPendingPayment) {
            if (isBusiness) 300033 else 300032
        } else if (getAd().isPPV) {
            if (isBusiness) 300127 else 300107
        } else {
            if (isBusiness) 300027 else 300007
        }
    }

    /**
     * Shared by the advertise button, the promotion button and campaign flows. paidPostingId is
     * -1L only when isPaidPosting is true, otherwise null.
     */
    internal suspend fun onStartAdViewCampaign(
        isPaidPosting: Boolean = false,
        flowId: Int? = null,
        trackAnalytics: Boolean = true
    ) {
        // Recorded on every call, unlike the promote event below, which callers can suppress when
        // they already logged their own.
        ppvAnalytics.trackAdvertiseButton()

        if (trackAnalytics) {
            // Business status comes from the bundle ad, not the loaded copy; the business package
            // id is fetched only for business ads.
            val isBusiness = bundle.ad.businessModel?.isBusiness ?: false
            val businessId = if (isBusiness) {
                businessOperations.getCurrentProfile()?.businessPackage?.id
            } else null
            ppvAnalytics.trackPromoteAdButton(
                MY_AD,
                getAd().optFields(),
                isBusiness,
                getAd().isPPV,
                businessId,
                getAd().isPendingPayment
            )
        }

        appRouter.navigateToScreen(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId = getAd().id,
                    fromMyAd = true,
                    paidPostingId = if (isPaidPosting) -1L else null,
                    optFields = getAd().optFields(),
                    isDeactivated = getAd().isDeactivated,
                    isPpvActive = getAd().isPPV,
                    flowId = flowId
                )
            )
        )
    }

    override fun onStartAdViewCampaignClicked() {
        viewScope.launch {
            // Launched in viewScope because onStartAdViewCampaign suspends while it reads the
            // business profile.
            onStartAdViewCampaign(flowId = getAdvertiseFlowId())
        }
    }

    override fun trackPromoButtonViewed() {
        // Like onStartAdViewCampaign, this reads business status from the bundle ad and PPV from
        // getAd().
        val isBusiness = bundle.ad.businessModel?.isBusiness ?: false
        ppvAnalytics.trackAdvertiseButtonView(isBusiness, getAd().isPPV)
    }

    @Suppress("ComplexCondition")
    private suspend fun renderState() {
        // Ads that cannot be deactivated get the deactivated layout; rejected ones also lose the
        // edit button. The first flag is true for rejected or deactivated ads, the second only for
        // deactivated ones.
        if (!getAd().canDeactivate()) {
            if (getAd().isRejected) {
                view?.setEditBtnVisibility(false)
            }
            view?.setDeactivatedState(
                getAd().isRejected || getAd().isDeactivated,
                getAd().isDeactivated
            )
        } else {
            // Share and promotion are offered only in this active branch.
            view?.setActiveState(true, true)

            if (getAd().canShare()) {
                view?.showShareMenuItem()
            }

            // Promotion needs a resolved country that supports payment; a null country hides it.
            val country = countryManager.resolveCurrentCountry()
            if (country != null && country.isSupportPayment) {
                view?.showPromotion(getAd().isPPV, getAd().isPendingPayment)
            }
        }

        // Applied last, so freedom ads override the state set above; edit shows only when the
        // freedom item's statusId equals 4, and a null item hides it.
        if (getAd().isFreedom) {
            view?.setFreedomState()
            view?.setEditBtnVisibility(getAd().freedomItem?.statusId == 4)
        }
    }

    override fun onAdRejectedLinkClick() {
        viewScope.launch {
            adAnalytics.openAdRejectedLink(MY_AD)
            val router = appRouter
            // The link URL is read at tap time from storage, not taken from the ad.
            val url = adRejectedInfoLinkStorage.getAdRejectedLinkUrl()
            router.navigateToScreen(InternalWebScreen(InternalWebBundle(url)))
        }
    }

    override fun onOpenPostingClick() {
        viewScope.launch {
            adAnalytics.openPosting(MY_AD, getAd().rejectedReason)
            // trackOpen is false because the openPosting event above already logged the tap.
            appRouter.navigateToPosting(trackOpen = false, source = MY_AD)
        }
    }

    fun onDeleteClick() {
        // The ad id travels in the dialog extra and comes back with the result registered in
        // onAttachView.
        val extra = AdIdExtra(getAd().id)
        val alert = AlertDialogBundle(
            requestCode = DELETE_AD_REQUEST_CODE,
            extra = extra,
            title = resStorage.getString(StringResources.ad_deletion__are_you_sure_you_want_to_delete_this_item),
            message = resStorage.getString(StringResources.ad_deletion__you_cant_back_it),
            iconResId = DrawableIds.ic_warning,
            isCancelable = true,
            noButtonTitle = resStorage.getString(StringResources.all_cancel),
            yesButtonTitle = resStorage.getString(StringResources.all_delete)
        )

        appRouter.navigateToScreen(AlertDialogScreen(alert))
    }

    fun onDeactivateClick() {
        // Request code 83 must match the registration in onAttachView, or the confirmation is
        // lost; prices are passed as Double and stay null when missing.
        val bundle = MyAdDeactivationDialogBundle(
            screen = MY_AD,
            adId = getAd().id,
            categoryId = getAd().categoryId,
            requestCode = 83,
            price = getAd().price?.toDouble(),
            oldPrice = getAd().oldPrice?.toDouble()
        )

        appRouter.navigateToScreen(MyAdDeactivationDialogScreen(bundle))
    }

    fun onPromotionClick() {
        viewScope.launch {
            val isBusiness = bundle.ad.businessModel?.isBusiness ?: false
            val businessId = if (isBusiness) businessOperations.getCurrentProfile()?.businessPackage?.id else null
            // Same precedence as the flow ids: pending first, then PPV, then the plain option.
            val option = when {
                getAd().isPendingPayment -> "pending"
                getAd().isPPV -> "sell_faster_update_button"
                else -> "sell_faster"
            }
            val location = if (isBusiness) "vas_bp" else "vas"
            paymentsAnalytics.sellFaster(
                MY_AD,
                location,
                option,
                businessId,
                getAd().optFields(),
                getAd().features.filter {
                    it.untilDate != null
                }.map {
                    it.id
                }
            )

            // Chosen like getAdvertiseFlowId but with a separate id set; for example a business ad
            // pending payment gives 300019.
            @Suppress("MagicNumber")
            val flowId =
                if (getAd().isPendingPayment) {
                    if (isBusiness) 300019 else 300012
                } else if (getAd().isPPV) {
                    if (isBusiness) 300146 else 300145
                } else {
                    if (isBusiness) 300046 else 300045
                }
            // trackAnalytics is false because sellFaster above already logged this tap.
            onStartAdViewCampaign(flowId = flowId, trackAnalytics = false)
        }
    }

    fun onEditClick() {
        if (getAd().isFreedom) {
            // Reads fullAd, not getAd(), so before details load a freedom ad opens nothing.
            fullAd?.freedomItem?.also {
                appRouter.navigateToScreen(
                    CommentingScreen(
                        CommentingBundle(
                            title = it.description,
                            id = it.id
                        )
                    )
                )
            }
        } else {
            adAnalytics.trackEditAd(MY_AD, getAd().optFields())

            appRouter.navigateToScreen(
                EditPostingScreen(
                    EditPostingBundle(getAd().id)
                )
            )
        }
    }

    override fun onFreePushUpClick(isFreePushUp: Boolean) {
        if (isFreePushUp) {
            adAnalytics.trackFreeVasPushUp(getAd().optFields())
            viewScope.launch {
                // Refreshes business features from the server, then rebuilds models from the
                // current ad; the second lambda runs as the completion step.
                exceptionsHandler({
                    businessOperations.getBusinessFeaturesForEdit(forceFromServer = true)
                }, {
                    setAdAndModel(adPageFeedReducer.reduceMyAdPageVM(getAd()))
                })
            }
        }
    }

    fun onActivateClick() {
        adAnalytics.trackAdActivation(getAd().optFields(), getAd().businessModel?.isBusiness ?: false)
        // A deactivated ad is reactivated in place; any other inactive ad opens the editor in
        // activate mode.
        if (getAd().isDeactivated) {
            activateAd()
        } else {
            appRouter.navigateToScreen(EditPostingScreen(EditPostingBundle(getAd().id, isActivateMode = true)))
        }
    }

    /**
     * Empty because the seller does not call their own ad.
     */
    override fun onCallClicked(phone: String?) {}

    override fun onDailyStatsClicked() {
        appRouter.navigateToScreen(
            EfficiencyAdStatisticsScreen(
                EfficiencyAdStatisticsBundle(
                    adId = bundle.ad.id,
                    campaignId = getAd().adViewsCampaign?.id,
                    isDeactivated = getAd().isDeactivated,
                    isPpvActive = getAd().isPPV,
                    isBpActive = getAd().businessModel?.isBusiness ?: false
                )
            )
        )
    }

    /**
     * On success the page reloads; on failure both active-state flags are set to false.
     */
    private fun activateAd() {
        presenterScope.launch {
            exceptionsHandler({
                adOperations.activateAd(bundle.ad.id)
                loadAd()
            }, {
                view?.setActiveState(false, false)
            })
        }
    }

    override fun copyAdIdToClipboard() {
        clipboardHelper.copyToClipboard(
            getAd().id.toString(),
            resStorage.getString(StringResources.ad_page_id_copied)
        )
    }

    override fun onShareClick() {
        // The string names the UI element for share analytics; onPageElementShareClicked passes
        // another value.
        shareAd("button")
    }

    override fun onPageElementShareClicked() {
        shareAd("bottom_button")
    }

    /**
     * Uses the id returned with the dialog, not getAd(); popToRoot runs only after delete
     * succeeds. Failures are logged, and a toast appears only for API errors that carry a message.
     */
    private fun onDeletionConfirmed(adId: Long) {
        presenterScope.launch {
            exceptionsHandler({
                adOperations.delete(adId)
                appRouter.popToRoot()
            }, { error ->
                logThrowable(error, RxCrimeScene.capture())
                if (error is BaseApiException) error.message?.also { toaster.show(it) }
            })
        }
    }

    private fun onConfirmedAdDeactivation() {
        viewScope.launch {
            exceptionsHandler({
                // loadAd shows the new state now, and the flag makes the next attach reload again.
                adOperations.deactivate(getAd().id)
                loadAd()
                triggerAdReloadOnAttach = true
            }, { error ->
                logThrowable(error, RxCrimeScene.capture())
                if (error is BaseApiException) error.message?.also { toaster.show(it) }
            })
        }
    }

    override fun onImageClick(position: Int) {
        val ad = getAd()
        // Without images nothing opens; position is passed on as the start index.
        if (ad.hasImage()) {
            appRouter.navigateToScreen(
                ImageViewerScreen(
                    ImageViewerBundle(position, mediaMapper.mapAdImages(ad.images), ad.title)
                )
            )
        }
    }

    override fun onMapClick(location: LatLng) {
        commonAnalytics.trackMapScreen(MY_AD)

        appRouter.navigateToScreen(
            MapShowLocationScreen(
                MapShowLocationBundle(getAd().title, location.latitude, location.longitude)
            )
        )
    }

    override fun onAllBusinessProfileAdsClicked() {
        userIconClick(getAd())
    }

    override fun onUserClicked() {
        userIconClick(getAd())
    }

    /**
     * The campaign is not used; the list offers a single stop action whose result returns through
     * STOP_PROMOTION_REQUEST_CODE.
     */
    override fun onMoreOptionsClicked(campaign: BasicAdViewsCampaign) {
        val actionStopPromotion = AlertListDialogCell(
            id = Ids.action_stop_promotion,
            title = resStorage.getString(StringResources.ppv_ad_stop_promotion)
        )

        appRouter.navigateToScreen(
            AlertListDialogScreen(
                AlertListDialogBundle(
                    requestCode = STOP_PROMOTION_REQUEST_CODE,
                    items = listOf(actionStopPromotion)
                )
            )
        )
    }

    override fun onRetryPaymentClicked(campaign: BasicAdViewsCampaign) {
        // Unlike onStartAdViewCampaign, no flowId or paidPostingId is given and nothing is
        // tracked.
        appRouter.navigateToScreen(
            CampaignBuilderScreen(
                CampaignBuilderBundle(
                    adId = getAd().id,
                    fromMyAd = true,
                    optFields = getAd().optFields(),
                    isDeactivated = getAd().isDeactivated,
                    isPpvActive = getAd().isPPV
                )
            )
        )
    }

    private fun shareAd(element: String) {
        // Silent unless a view is attached, the ad can be shared and it has a URL; analytics are
        // sent only after all three pass.
        if (view != null && getAd().canShare()) {
            val url = getAd().url ?: return
            adAnalytics.trackShare("ad", element, "tap", bundle.filter, getAd().optFields())
            appRouter.openScreen(ShareScreen(ShareBundle(url), resStorage))
        }
    }

    internal fun showProgressDialog() {
        // Closed by appRouter.closeProgressDialog in stopPromotion on both paths.
        appRouter.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading, true)))
    }

    /**
     * These callbacks do nothing on this page.
     */
    override fun onHidePhoneChecked(checked: Boolean) {}

    override fun onSelectCityClick(param: MyAdPageLocationVm) {}

    override fun trackTipClick(section: String) {}

    override fun trackTipView(section: String) {}

    override fun onDescriptionEditEnded() {}

    override fun onImageEditClick(element: String?) {}

    override fun onPostingInSewingCategoryChecked(checked: Boolean) {}

    private fun userIconClick(ad: AdModel) {
        // Navigation happens only while a view is attached.
        view?.let {
            appRouter.navigateToScreen(
                SellerProfileScreen(
                    SellerProfileBundle(userId = ad.userId)
                )
            )
        }
    }

    internal suspend fun loadAd() {
        // Two steps: first a model is built from the ad already held, on IO, and set on main so
        // the page fills at once; then loadDetail fetches the server copy and replaces it.
        withContext(coroutineDispatchers.io()) {
            adPageFeedReducer.reduceMyAdPageVM(getAd()).also { vm ->
                withContext(coroutineDispatchers.main()) {
                    viewModels = vm
                    view?.setModel(vm)
                }
            }
        }
        loadDetail()
    }

    private suspend fun loadDetail() {
        // On success fullAd takes the server ad, so later getAd() calls and renderState use it;
        // failures are logged and API messages shown as a toast.
        exceptionsHandler({
            val pair = loadDetails()
            fullAd = pair.first.ad
            setAdAndModel(pair.second)
        }, { error ->
            logThrowable(error, RxCrimeScene.capture())
            if (error is BaseApiException) error.message?.also { toaster.show(it) }
        })
    }

    internal suspend fun loadDetails(): Pair<AdPageState, List<Identifiable>> {
        return withContext(coroutineDispatchers.io()) {
            // Fetches by the bundle ad and reduces the returned state's ad on the IO dispatcher,
            // returning both so the caller can keep the ad and the models.
            adOperations.getAdByIdForAdPage(bundle.ad, true, false)
                .let { state ->
                    adPageFeedReducer.reduceMyAdPageVM(state.ad).let { it -> state to it }
                }
        }
    }

    /**
     * Caches the list, pushes it to the view when attached and re-renders buttons, since the ad
     * behind getAd() may have changed.
     */
    internal suspend fun setAdAndModel(adBrickVM: List<Identifiable>) {
        viewModels = adBrickVM
        view?.setModel(adBrickVM)
        renderState()
    }

    override fun onDetachView() {
        super.onDetachView()
        // Mirrors the registrations in onAttachView; codes 93 and 83 must stay the same in both
        // places.
        resultHandler.unregister(DELETE_AD_REQUEST_CODE)
        resultHandler.unregister(83)
    }

    override fun onDestroy() {
        // Mirrors the subscriptions made in onCreate, removed before the base class tears down.
        screenResultHandler.unregister(403)
        screenResultHandler.unregister(STOP_PROMOTION_REQUEST_CODE)
        super.onDestroy()
    }

    /**
     * Code 403 must match the subscription in onCreate; the yes button reuses the stop-promotion
     * text.
     */
    private fun confirmStopPromotion() {
        appRouter.navigateToScreen(
            AlertDialogScreen(
                AlertDialogBundle(
                    requestCode = 403,
                    message = resStorage.getString(StringResources.ppv_ad_stop_promotion),
                    yesButtonTitle = resStorage.getString(StringResources.ppv_ad_stop_promotion),
                    noButtonTitle = resStorage.getString(StringResources.all_cancel),
                    isCancelable = true
                )
            )
        )
    }

    private fun stopPromotion() {
        // Does nothing if the ad has no campaign id. The progress dialog opens before the stop
        // call, and the ad is reloaded once the stop succeeds; the dialog closes either way.
        getAd().adViewsCampaign?.id?.also { campaignId ->
            presenterScope.launch {
                exceptionsHandler({
                    showProgressDialog()
                    campaignAdOperations.cancelCampaign(campaignId)
                    loadAd()
                    appRouter.closeProgressDialog()
                }, {
                    appRouter.closeProgressDialog()
                    // On failure the models are rebuilt from the ad already held, without a server
                    // fetch.
                    setAdAndModel(adPageFeedReducer.reduceMyAdPageVM(getAd()))
                })
            }
        }
    }

    private companion object {
        /**
         * Screen name passed to analytics, navigation sources and dialog bundles.
         */
        const val MY_AD = "my_ad"
        const val DELETE_AD_REQUEST_CODE = 93
        const val STOP_PROMOTION_REQUEST_CODE = 402
    }

    fun setBundle(adPageBundle: AdPageBundle) {
        // Must run before the presenter reads the ad, since bundle is lateinit.
        bundle = adPageBundle
    }
}
