/*
 * Drives the campaign builder screen: on attach it loads the campaign form or redraws the cached
 * CampaignState, and renderer edits flow through itemEvents into a pipeline where a newer item
 * cancels work for an older one. Business plan edits go through the reducer plus a price load;
 * other edits reload the whole form or only the slider, and resulting states become selectedAd and
 * are pushed to the view. The continue button picks a retry or a full action by canPay, and
 * payment opens a web payment screen. setBundle must run before loading or paying, and the phone
 * code picker answers through result code 602, registered in onCreate and removed in onDestroy.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import app.auth.validation.AuthInputValidator
import app.campaign.CampaignCallBackVM
import app.campaign.CampaignHeaderVM
import app.campaign.CampaignSliderVM
import app.campaign.CampaignState
import app.loyalty2.LoyaltyAdsLimitVM
import app.screens.OpenWebsiteScreen
import campaign.CampaignBuilderVm
import campaign.CampaignPricing
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.modals.ModalCommunicationOperations
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.payment.ppv.renderers.BusinessPlanRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignCallBackRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignDiscountRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignHeaderInfoRenderer
import classifieds.yalla.features.payment.ppv.renderers.LoyaltyAdsLimitRenderer
import classifieds.yalla.features.payment.ppv.renderers.LoyaltyLevelRenderer
import classifieds.yalla.features.payment.ppv.renderers.PaymentSliderRenderer
import classifieds.yalla.features.payment.web.PPVPaymentInfo
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.utils.EditTextUtils
import classifieds.yalla.wallet.domain.use_case.WalletReplenishUseCase
import common.model.Identifiable
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen
import loyalty2.LoyaltyLevelModel
import perf.tracing.PerformanceTrace
import results.ResultHandler
import toast.Toaster

/**
 * Campaign builder screen: loads the ad's campaign form, reacts to slider, plan, call-back and
 * loyalty item changes, and starts the campaign payment. Its extension pieces and the lowered
 * lambda classes in this package (ContinueButton*, LoadPrice*, ObserveChanges*) work on its state.
 */
class CampaignPresenter(
    private val modalCommunicationOperations: ModalCommunicationOperations,
    private val bbUtils: BBUtils,
    internal val tabMenuRouter: TabMenuRouter,
    internal val appRouter: AppRouter,
    internal val campaignBuilderOperations: CampaignBuilderOperations,
    private val resultHandler: ResultHandler,
    private val ppvAnalytics: PPVAnalytics,
    internal val paymentRouter: Toaster,
    internal val eventBus: EventBus,
    private val userStorage: UserStorage,
    private val resStorage: LocalizedResources,
    private val authValidator: AuthInputValidator,
    private val connectivity: Connectivity,
    internal val reducer: CampaignReducer,
    private val adOperations: AdOperations,
    private val campaignStorage: CampaignStorage,
    private val campaignAdOperations: CampaignAdOperations,
    private val callbackSetCallbackFormUseCase: CallbackSetCallbackFormUseCase,
    private val flagStateResolver: CompositeFlagStateResolver,
    internal val loyaltyAnalytics: LoyaltyAnalytics,
    private val loyaltyInfoUrlFactory: LoyaltyInfoUrlFactory,
    private val experimentsResolver: ExperimentsResolver,
    internal val coroutineDispatchers: CoroutineDispatchers,
    private val walletUseCase: WalletReplenishUseCase,
    private val getLoyaltyBalanceUseCase: GetLoyaltyBalanceUseCase,
    private val performanceTrace: PerformanceTrace
) : BasePresenter<CampaignBuilderView>(),
    CampaignHeaderInfoRenderer.CampaignHeaderListener,
    BusinessPlanRenderer.BusinessPlanListener,
    CampaignCallBackRenderer.CampaignCallBackListener,
    CampaignDiscountRenderer.CampaignDiscountListener,
    LoyaltyLevelRenderer.LoyaltyLevelListener,
    PaymentSliderRenderer.ParamsListener,
    LoyaltyAdsLimitRenderer.Listener {

    // Read by loadCampaignData, applyCampaignAsync and trackResult; reading it before setBundle
    // throws UninitializedPropertyAccessException.
    internal lateinit var bundle: CampaignBuilderBundle

    /** Item edits from the renderers (slider, call-back, discount, business plans). */
    val itemEvents: MutableSharedFlow<Identifiable> = createSharedFlow()

    /** Whether loyalty info is shown in the campaign header. */
    val viewState = MutableStateFlow(false)

    /** The screen state last built by the reducer. */
    internal var selectedAd: CampaignState = CampaignState()

    // Always the same object as selectedAd, so every read sees the state last set by
    // applyPlanState or dismissPushCallbackTooltip.
    internal val sliderModel: CampaignState
        get() = selectedAd

    /** Set once the ad was re-moderated, so a retry only applies the campaign again. */
    internal var canPay = false

    // Null while no view is attached; every view call made through it is then skipped.
    internal val campaignView: CampaignBuilderView?
        get() = view

    fun setBundle(bundle: CampaignBuilderBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // 602 must match the code passed in onPhoneCodeSelected, or the picked code never comes
        // back here.
        resultHandler.register(602) { applyPhoneCode(it as SelectPhoneCodeResult) }
    }

    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(602)
    }

    override fun onAttachView(view: CampaignBuilderView) {
        super.onAttachView(view)
        // Runs on every attach, so the item pipeline is started again each time a view attaches.
        observeChanges()
        viewScope.launch {
            // Empty params means no form has been loaded yet; otherwise a reattached view is
            // redrawn from the cached state without a network call.
            if (selectedAd.params.isEmpty()) {
                loadForm(ReloadAction())
            } else {
                refreshCampaignState(selectedAd)
                view.showLoyaltyInfo(selectedAd)
            }
        }
    }

    private fun observeChanges() {
        viewScope.launch {
            // transformLatest cancels the work for an older item when a newer one arrives, so
            // quick slider moves finish only for the last position. The collect applies only
            // CampaignState values that are a different object from selectedAd; the identity check
            // means an equal copy is still applied, while the same instance is skipped.
            itemEvents
                .onEach(ObserveChangesReference(this@CampaignPresenter))
                .transformLatest(ObserveChangesFlatMap(this@CampaignPresenter))
                .catch(ObserveChangesErrorHandler(this@CampaignPresenter))
                .collect { if (it is CampaignState && it !== selectedAd) applyPlanState(it) }
        }
    }

    private suspend fun loadForm(
        item: Identifiable
    ): CampaignState {
        return try {
            if (item is ReloadAction) {
                // Only a full reload shows progress; slider, call-back and other item reloads keep
                // the screen as it is.
                campaignView?.showProgress()
            }
            val isReloadSlider = loadFormData(item)
            // Slider mapping runs on the background dispatcher. The view calls below run back on the
            // caller's context once it finishes.
            withContext(coroutineDispatchers.background) {
                reloadSliderState(isReloadSlider)
            }

            // A slider reload skips the state refresh and the view update below
            if (isReloadSlider) {
                onSliderReloaded()
            } else {

                // Full refresh redraws title, visibility flags and the submit button as well as
                // the items.
                refreshCampaignState(sliderModel)

                // Loyalty info is redrawn only on a full reload, not when another item triggered
                // the load.
                if (item is ReloadAction) {
                    campaignView?.showLoyaltyInfo(sliderModel)
                }
            }
            // Returns the selectedAd object itself, which the collect in observeChanges skips
            // because it is identical to selectedAd.
            sliderModel
        } catch (e: Throwable) {
            // Every failure still shows loyalty info for the current sliderModel before logging. Only
            // network and API errors add a specific message.
            campaignView?.showLoyaltyInfo(sliderModel)
            RxErrorReporter.logThrowable(e, RxCrimeScene.create())
            // A NetworkException only hides progress, a BaseApiException puts its first error
            // message into the subtitle, and any other throwable is only logged.
            if (e is NetworkException) {
                campaignView?.hideProgress()
            } else if (e is BaseApiException) {
                campaignView?.setSubtitle(e.firstErrorMsg)
            }
            // Success and failure both return sliderModel as it stands.
            sliderModel
        }
    }

    /** A moved slider reloads only the slider; anything else reloads the whole form. */
    private fun loadFormData(item: Identifiable): Boolean = item is CampaignSliderVM

    internal suspend fun loadCampaignData(): CampaignBuilderVm =
        campaignBuilderOperations.getCampaignParamsForAd(bundle)

    // Slider-only redraw: title, visibility flags and the tooltip keep their current values.
    private fun onSliderReloaded() {
        campaignView?.showItems(sliderModel.params)
        campaignView?.showCampaign(sliderModel.submitButtonAction)
    }

    // Field-to-call pairs as they stand: isToolbarTitleVisible drives setEmptyVisible,
    // showPushCallbackTooltipButton drives setContentVisible, and a null title becomes an empty
    // string.
    private fun refreshCampaignState(state: CampaignState) {
        campaignView?.showItems(state.params)
        campaignView?.setTitle(state.title.orEmpty())
        campaignView?.setEmptyVisible(state.isToolbarTitleVisible)
        campaignView?.showCampaign(state.submitButtonAction)
        campaignView?.setContentVisible(state.showPushCallbackTooltipButton)
    }

    /**
     * Stores the state as selectedAd first, then refreshes the campaign with it.
     */
    private suspend fun applyPlanState(state: CampaignState) {
        // Assigned before the redraw, so anything reading selectedAd or sliderModel afterwards
        // already sees the new state.
        this.selectedAd = state
        refreshCampaignState(state)
    }

    /** A changed business plan first shows its loading state, then its loaded price. */
    internal fun createChangesFlow(plan: BusinessPlanVM): Flow<Any?> {
        // Order seen by the collector: onStart first emits the plan updated with true, then each
        // loaded value that is a PackagePriceVM. On failure the inner catch also emits the plan
        // updated with false and rethrows, so the outer catch at the return logs it and the flow
        // ends without an error.
        val prices: Flow<Any?> = LoadPriceFlow(
            flow<Any?> { emitBusinessPlanPrice(this@CampaignPresenter, plan) }.filterIsInstance<PackagePriceVM>(),
            this,
            plan
        )
            .onStart { emitUpdatedPlan(this@CampaignPresenter, plan) }
            .catch { e ->
                emitUpdatedPlanWithoutLimits(this@CampaignPresenter, plan)
                throw e
            }
        return prices.catch { handlePriceError(this@CampaignPresenter, it) }
    }

    /**
     * Emits this plan's business profile price, so collectors receive it untyped.
     */
    private suspend fun FlowCollector<Any?>.emitBusinessPlanPrice(
        presenter: CampaignPresenter, vm: BusinessPlanVM
    ) {
        // Whatever the call returns is emitted; values other than PackagePriceVM are dropped by
        // filterIsInstance in createChangesFlow.
        emit(
            presenter.campaignBuilderOperations.getPriceForBusinessProfile(vm)
        )
    }

    /**
     * Logs every error and emits nothing. Only API errors with a non-empty message reach the user.
     */
    private suspend fun FlowCollector<Any?>.handlePriceError(
        presenter: CampaignPresenter, e: Throwable
    ) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
        if (e is BaseApiException) {
            val message = e.message
            if (CharSequenceUtils.isNotEmpty(message)) {
                presenter.paymentRouter.showMessage(message)
            }
        }
    }

    private suspend fun FlowCollector<CampaignState>.emitUpdatedPlanWithoutLimits(
        presenter: CampaignPresenter, vm: BusinessPlanVM
    ) {
        // Same as emitUpdatedPlan except updateBusinessPlan gets false; both read
        // presenter.sliderModel.
        val updated = presenter.reducer.updateBusinessPlan(vm, presenter.sliderModel, false)
        emit(updated)
    }

    private suspend fun FlowCollector<CampaignState>.emitUpdatedPlan(
        presenter: CampaignPresenter, vm: BusinessPlanVM
    ) {
        // Same as emitUpdatedPlanWithoutLimits except updateBusinessPlan gets true; both read
        // presenter.sliderModel.
        val updated = presenter.reducer.updateBusinessPlan(vm, presenter.sliderModel, true)
        emit(updated)
    }

    /** Any item other than a business plan reloads the form (or only the slider). */
    internal suspend fun processChange(item: Identifiable): Any? = loadForm(item)

    /** Writes the changed item into the current list, hands the list to the view and redraws its row. */
    internal fun notifyUIChanged(item: Identifiable) {
        // The list inside selectedAd is changed in place, so no new CampaignState is made and
        // sliderModel sees the edit too. Items match by id(), only the first match is replaced,
        // and an item with no match is ignored. Example: applyPhoneCode copies the call-back item
        // with a new phone code and the same id, so it lands at the old index and only that row is
        // redrawn.
        val params = selectedAd.params
        val index = params.indexOfFirst { it is Identifiable && it.id() == item.id() }
        if (index == -1) return
        params[index] = item
        campaignView?.showItems(params)
        campaignView?.notifyItemChanged(index, 1)
    }

    /** Opens the campaign payment for the chosen budget and duration. */
    internal suspend fun applyCampaignAsync(price: CampaignPricing, duration: Long) {
        appRouter.navigateToScreen(
            PaymentWebScreen(
                PaymentWebBundle(
                    paymentArguments = PaymentArguments(
                        flowId = bundle.flowId,
                        ppvPaymentInfo = PPVPaymentInfo(bundle.adId, duration, price.baseAmount)
                    )
                )
            )
        )
        // Tracked as success right after navigateToScreen returns; if navigation throws, nothing
        // is tracked.
        trackResult("success", "success")
    }

    internal fun trackResult(status: String, reason: String) {
        // Only the exact status "success" is reported as true; any other status is reported as
        // false.
        ppvAnalytics.trackPublishedAd(status == "success", bundle.optFields, null)
    }

    /** Opens the loyalty level screen for the category, to buy or renew the level. */
    internal fun refreshCampaign(level: Int, isLevelPaid: Boolean, categoryId: CategoryIdModel, sourceId: Int) {
        // The mode is always BUY, and sourceId is passed on as the bundle's flowId.
        appRouter.navigateToScreen(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    mode = LoyaltyLevelMode.BUY,
                    currentLevel = level,
                    categoryId = categoryId,
                    flowId = sourceId,
                    isLevelPaid = isLevelPaid
                )
            )
        )
    }

    fun onContinueButtonClicked() {
        // Without a vm in the current state the tap does nothing.
        val vm = sliderModel.vm ?: return
        presenterScope.launch {
            // After re-moderation only the retry action runs, with its own error logger; otherwise
            // the full action runs with ContinueButtonErrorHandler. Both get the vm's default
            // price and duration.
            if (canPay) {
                exceptionsHandler(
                    ContinueButtonRetryAction(this@CampaignPresenter, vm.defaultPrice, vm.defaultDuration),
                    ContinueButtonErrorLogger(this@CampaignPresenter)
                )
            } else {
                exceptionsHandler(
                    ContinueButtonAction(this@CampaignPresenter, vm.defaultPrice, vm.defaultDuration),
                    ContinueButtonErrorHandler(this@CampaignPresenter)
                )
            }
        }
    }

    fun onRetry() {
        // Full reload, so progress shows and loyalty info is redrawn.
        viewScope.launch { loadForm(ReloadAction()) }
    }

    fun onPushCallbackButtonTooltipClick() {
        dismissPushCallbackTooltip()
    }

    /** The tooltip is stored as shown, so it does not come back. */
    fun dismissPushCallbackTooltip() {
        // Storage is reset in the background while the state and the view change at once, so the
        // tooltip hides without waiting for the write.
        viewScope.launch { campaignStorage.resetTooltipCallbackPush() }
        selectedAd = selectedAd.copy(showPushCallbackTooltipButton = false)
        view?.setContentVisible(false)
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed: the router exits and true is returned.
        appRouter.exit()
        return true
    }

    private fun openInfo(paid: Boolean) {
        // The paid flag selects the info URL: onNoMoreDiscountClick and spendingInfoClick pass
        // true, every other info click passes false.
        appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(loyaltyInfoUrlFactory.buildInfoUrl(paid), false)))
    }

    private fun applyPhoneCode(data: SelectPhoneCodeResult) {
        // Only the first call-back item gets the code; with none in the list the result is
        // ignored.
        val item = selectedAd.params.filterIsInstance<CampaignCallBackVM>().firstOrNull() ?: return
        notifyUIChanged(item.copy(phoneCode = data.selectedPhoneCode))
    }

    override fun onHeaderInfoClick(header: CampaignHeaderVM) {
        // Without a link, the tap does nothing and is not tracked.
        header.link?.let {
            // A state without a vm is tracked as having no business profile.
            ppvAnalytics.trackPaymentUrlTap(sliderModel.vm?.hasBusinessProfile == true)
            appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(it, false)))
        }
    }

    override fun onPlanConfirmed(item: BusinessPlanVM) {
        itemEvents.tryEmit(item)
    }

    override fun onPlanChanged(item: BusinessPlanVM) {
        // The balance sum is tracked as an empty string when no wallet balance item is selected.
        ppvAnalytics.trackBalanceSelect("campaign", item.selectedWalletBalanceItem?.sum ?: "")
        itemEvents.tryEmit(item)
    }

    override fun onAdsLimitsRequested(item: BusinessPlanVM) {
        ppvAnalytics.trackBpLimitTap("campaign", item.id)
    }

    override fun onPhoneValidated(vm: CampaignCallBackVM) {
        // A number with anything but digits and "+" has its formatting stripped first.
        var phone = vm.phoneCode.code + vm.phoneNumber
        if (!authValidator.isPhoneNumber(phone)) {
            phone = EditTextUtils.stripPhoneFormatting(phone)!!
        }
        presenterScope.launch {
            exceptionsHandler(
                {
                    // The loading dialog is closed on both the success path and the error path,
                    // and the error path also shows the error through paymentRouter.
                    appRouter.showLoadingDialog()
                    callbackSetCallbackFormUseCase.setCallbackForm(
                        "ppv",
                        phone,
                        userStorage.fetchOne(),
                        userStorage.fetchAll(),
                        sliderModel.vm?.hasBusinessProfile == true,
                        sliderModel.vm?.canBeUpgraded,
                        null
                    )
                    appRouter.closeProgressDialog()
                },
                { error ->
                    appRouter.closeProgressDialog()
                    paymentRouter.showError(error)
                }
            )
        }
    }

    override fun onPhoneCodeSelected(code: CountryPhoneCode?) {
        // A null code opens nothing.
        code ?: return
        appRouter.navigateToScreen(SelectPhoneCodeScreen(SelectPhoneCodeBundle(602, code)))
    }

    override fun onInfoLinkClick() = openInfo(false)

    override fun onNoMoreDiscountClick() = openInfo(true)

    override fun onUpgradeClick(item: LoyaltyLevelModel) {
        // Arguments differ by click: upgrade passes true, item, false; renew passes false, item,
        // false; cancel passes false, item, true.
        presenterScope.launch { speedUpGrowthFollowUp(true, item, false) }
    }

    override fun onRenewClick(item: LoyaltyLevelModel) {
        presenterScope.launch { speedUpGrowthFollowUp(false, item, false) }
    }

    override fun onCancelClick(item: LoyaltyLevelModel) {
        presenterScope.launch { speedUpGrowthFollowUp(false, item, true) }
    }

    override fun onClubInfoClick() = openInfo(false)

    override fun spendingInfoClick() = openInfo(true)

    override fun onLevelShown(item: LoyaltyLevelModel) {
        // Set on the first shown level; nothing in this class sets it back to false.
        viewState.value = true
    }

    override fun onContentChanged(content: CampaignSliderVM) {
        // Goes into itemEvents; loadFormData treats a CampaignSliderVM as a slider-only reload.
        itemEvents.tryEmit(content)
    }

    override fun onContentUpdated(vm: LoyaltyAdsLimitVM) {
        // An ads limit edit only replaces its row in place, without a reload.
        notifyUIChanged(vm)
    }

    override fun onRewardTypeClick(type: LoyaltyRewardType) = openInfo(false)

    override fun onLimitsInfoClick() = openInfo(false)
}
