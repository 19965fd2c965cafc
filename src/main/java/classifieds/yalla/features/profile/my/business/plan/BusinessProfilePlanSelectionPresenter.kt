/*
 * Drives the business-plan selection screen. A PaginationDispatcher built in onCreate loads the
 * feed into a mutable item list, and every update method edits that list in place by matching item
 * ids. On attach, reloadFlow triggers the first load when the list is empty and shows progress,
 * and pages from fetcher.state go to onPage. Plans pushed into planFlow, for example by the
 * categories-limit screen result, are patched into the list and then repriced, with a newer plan
 * cancelling an older price load. Screen results come back through request codes 584 and 602,
 * registered in onCreate and unregistered in onDestroy.
 */
package classifieds.yalla.features.profile.my.business.plan

import app.screens.OpenWebsiteScreen
import app.screens.PhoneCallCommand
import app.campaign.CampaignCallBackVM
import app.campaign.CampaignHeaderVM
import app.contact.BusinessContactVM
import app.contact2.BusinessContactHolder
import app.auth.validation.AuthInputValidator
import app.resources4.StringResources
import common.model.Identifiable
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import toast.Toaster
import results.ResultHandler
import dispatchers.CoroutineDispatchers
import data.storage.factory.toAmount
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.page.buyer.AdPageScreen
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.business.util.BusinessResult
import classifieds.yalla.features.business.util.PaginationDispatcher
import classifieds.yalla.features.payment.ppv.PPVAnalytics
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignStorage
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.payment.ppv.renderers.BusinessPlanRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignCallBackRenderer
import classifieds.yalla.features.payment.ppv.renderers.CampaignHeaderInfoRenderer
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.PaymentWebInfo
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker
import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileScreen
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitScreen
import classifieds.yalla.features.profile.my.business.plan.category_limit.models.CategoriesLimitResult
import classifieds.yalla.features.profile.my.business.plan.paging.BusinessProfileLoader
import classifieds.yalla.features.profile.my.business.plan.paging.BusinessPlanFeedBuilder
import classifieds.yalla.features.profile.my.business.plan.paging.IdentityListTransformer
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.CharSequenceUtils
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.PhoneCallBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.utils.EditTextUtils
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase
import classifieds.yalla.platform.Connectivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Implements the listener interfaces of the plan, header, callback and contact renderers, so user
 * actions in list rows call straight into this presenter.
 */
class BusinessProfilePlanSelectionPresenter(
    private val tabMenuRouter: TabMenuRouter,
    private val appRouter: AppRouter,
    private val loader: BusinessProfileLoader,
    internal val reducer: BusinessPlanFeedBuilder,
    private val decorator: IdentityListTransformer,
    private val businessOperations: BusinessOperations,
    private val userStorage: UserStorage,
    private val analytics: BusinessProfileTracker,
    private val ppvAnalytics: PPVAnalytics,
    private val authValidator: AuthInputValidator,
    private val resStorage: LocalizedResources,
    private val connectivity: Connectivity,
    private val campaignStorage: CampaignStorage,
    internal val operations: CampaignBuilderOperations,
    internal val toaster: Toaster,
    private val screenResultHandler: ResultHandler,
    private val callbackSetCallbackFormUseCase: CallbackSetCallbackFormUseCase,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<BusinessProfilePlanView>(),
    BusinessPlanRenderer.BusinessPlanListener,
    CampaignHeaderInfoRenderer.CampaignHeaderListener,
    CampaignCallBackRenderer.CampaignCallBackListener,
    BusinessContactHolder.ContactListener {

    /**
     * Assigned in onCreate; any read of fetcher.itemList before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var fetcher: PaginationDispatcher
    /**
     * Set through setBundle and read by onPlanConfirmed and onBackPressed, so setBundle must run
     * before either of them.
     */
    private lateinit var bundle: BusinessProfilePlanSelectionBundle

    /**
     * Each plan emitted here is patched into the list, redrawn and repriced by observeChanges.
     */
    val planFlow = createSharedFlow<BusinessPlanVM>()

    val actionFlow = createSharedFlow<CampaignCallBackVM>()

    /**
     * Each emission shows progress, and the same flow is handed to the fetcher as its retry
     * trigger.
     */
    private val reloadFlow: MutableSharedFlow<ReloadAction> = createSharedFlow()

    // Reloads the price of a changed plan; other items just re-emit the current list
    private fun loadPrice(item: Identifiable): Flow<List<Any?>> =
        flowOf(item)
            .filterIsInstance<BusinessPlanVM>()
            .flatMapConcat { plan ->
                flow { emit(operations.getPriceForBusinessProfile(plan)) }
                    .map { price ->
                        updateAdapterDataSet(plan.copy(packagePrice = price))
                        // After the price arrives, the plan copy carrying the new price replaces
                        // the old entry, and the whole list is emitted for redrawing.
                        fetcher.itemList
                    }
                    .onStart {
                        // Marks the plan as loading before the request, so the first list shown
                        // for a change has the loading state.
                        updateAdapterDataSet(plan.copy(isLoadingPrice = true))
                        emit(fetcher.itemList)
                    }
                    .catch {
                        // On a failed price request the loading flag is cleared and the list is
                        // still emitted, so the error never reaches the outer catch; that outer
                        // catch only sees failures from showPlans.
                        updateAdapterDataSet(plan.copy(isLoadingPrice = false))
                        emit(fetcher.itemList)
                    }
                    .flowOn(coroutineDispatchers.io)
                    .onEach { view?.showPlans(it) }
                    .catch { toaster.showError(it) }
            }
            .onEmpty { emit(fetcher.itemList) }

    private fun observeChanges() {
        // transformLatest cancels a running price load when a newer plan arrives, so the view ends
        // on the latest plan's price. The job lives in viewScope, which is why onAttachView starts
        // it again on each attach.
        viewScope.launch {
            planFlow
                .onEach(::notifyUIChanged)
                .transformLatest { emitAll(loadPrice(it)) }
                .catch { toaster.showError(it) }
                .collect()
        }
    }

    private fun emitPlan(data: CategoriesLimitResult) {
        // Handles request code 584: the plan returned by the categories-limit screen enters the
        // same patch-and-reprice path as any other plan change.
        planFlow.tryEmit(data.plan)
    }

    private fun applyPhoneCode(data: SelectPhoneCodeResult) {
        // Only the first callback form item is updated; if the list has none, the selected code is
        // dropped.
        val item = fetcher.itemList
            .asSequence()
            .filterIsInstance<CampaignCallBackVM>()
            .firstOrNull() ?: return
        // Index 0 is also returned when no id matches, in which case row 0 is the one notified.
        val index = updateAdapterDataSet(item.copy(phoneCode = data.selectedPhoneCode))
        view?.showPlans(fetcher.itemList)
        view?.notifyItemChanged(index, 1)
    }

    internal fun onPage(page: BusinessResult) {
        // Progress is hidden for every page result, including failures, before the callback form
        // check runs.
        viewScope.launch {
            view?.hideProgress()
            showCallbackRequestForm(page)
        }
    }

    // A loaded page that contains the callback form is shown as the callback request form only
    private fun showCallbackRequestForm(page: BusinessResult) {
        // A result that is not Success, or a Success page with no callback item, leaves the
        // displayed list unchanged.
        if (page is BusinessResult.Success) {
            val item = page.data
                .asSequence()
                .filterIsInstance<CampaignCallBackVM>()
                .firstOrNull() ?: return
            // The whole displayed list is replaced by this single item. Its titles come from
            // localized resources, and its error and sent state are reset so the form starts
            // fresh.
            view?.showPlans(
                listOf(
                    item.copy(
                        title = resStorage.getString(StringResources.loyalty_request_callback),
                        subTitle = resStorage.getString(StringResources.loyalty_callback_text),
                        messageError = "",
                        isSent = false
                    )
                )
            )
            view?.showEmptyState()
        }
    }

    /**
     * Writes the item into the list first and then notifies its row with payload 1.
     */
    internal fun notifyUIChanged(item: Identifiable) {
        val index = updateAdapterDataSet(item)
        view?.notifyItemChanged(index, 1)
    }

    private fun showProgressDialog() {
        appRouter.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading, true)))
    }

    /**
     * Replaces the first Identifiable entry whose id equals vm.id(); entries that are not
     * Identifiable never match. It returns 0 for an empty list, for no match, and for a real match
     * at position 0, so callers cannot tell these cases apart. Example: for the list [header id
     * "a", plan id "b"] and vm id "b", position 1 is overwritten and 1 is returned.
     */
    internal fun updateAdapterDataSet(vm: Identifiable): Int {
        val list = fetcher.itemList
        if (list.isEmpty()) {
            return 0
        }
        val toUpdateIndex = list.indexOfFirst { vm.id() == (it as? Identifiable)?.id() }
        if (toUpdateIndex == -1) {
            return 0
        }
        list[toUpdateIndex] = vm
        return toUpdateIndex
    }

    override fun onAttachView(view: BusinessProfilePlanView) {
        super.onAttachView(view)
        observeChanges()
        // Receives the view and this presenter; it runs in viewScope, so it stops when the view
        // detaches.
        viewScope.launch { ActionFlowObserver(view, this@BusinessProfilePlanSelectionPresenter).observe() }
        viewScope.launch {
            reloadFlow.collect { view.showProgress() }
        }
        // The fetcher reloads whenever reloadFlow emits, the same signal that shows progress.
        fetcher.setRetryFlow(reloadFlow)
        viewScope.launch {
            fetcher.state.collect { onPage(it) }
        }
        // The initial reload happens only when the list is empty, so reattaching keeps items
        // already loaded.
        if (fetcher.itemList.isEmpty()) {
            reloadFlow.tryEmit(ReloadAction())
        }
    }

    override fun onPhoneValidated(item: CampaignCallBackVM) {
        // With an empty number, the code alone is sent. A number with anything but digits and "+"
        // has its formatting stripped first.
        var preparedPhone = item.phoneCode.code + item.phoneNumber
        if (CharSequenceUtils.isNotEmpty(item.phoneNumber)) {
            var phone = item.phoneCode.code + item.phoneNumber
            if (!authValidator.isPhoneNumber(phone)) {
                // The !! throws if stripPhoneFormatting returns null. Example: code "+971" and
                // number "50 123" give "+97150 123"; this string is stripped only when the
                // validator rejects it.
                phone = EditTextUtils.stripPhoneFormatting(phone)!!
            }
            preparedPhone = phone
        }

        // Launched in presenterScope, so the request is not cancelled when the view detaches.
        presenterScope.launch {
            exceptionsHandler(
                {
                    // The progress dialog is a screen, so the popScreen call in both the success
                    // and the error branch closes it.
                    showProgressDialog()
                    callbackSetCallbackFormUseCase.setCallbackForm(
                        "improve_profile",
                        preparedPhone,
                        userStorage.fetchOne(),
                        userStorage.fetchAll(),
                        businessOperations.isEnabled(),
                        businessOperations.isUpgradeAvailable(),
                        null
                    )
                    appRouter.popScreen()
                },
                { error ->
                    appRouter.popScreen()
                    toaster.showError(error)
                }
            )
        }
    }

    fun onPushCallbackButtonClick() {
        // Clears the tooltip flag and disables the button, then also stops the refresh indicator.
        onPushCallbackButtonTooltipClick()
        view?.setRefreshing(false)
    }

    fun onPushCallbackButtonTooltipClick() {
        // The tooltip reset runs asynchronously, but the button is disabled right away.
        viewScope.launch { campaignStorage.resetTooltipCallbackPush() }
        view?.setButtonEnabled(false)
    }

    override fun onPhoneCodeSelected(item: CountryPhoneCode?) {
        // A null code opens nothing.
        item ?: return
        // Request code 602 matches the handler registered in onCreate, so the chosen code returns
        // through applyPhoneCode.
        appRouter.navigateToScreen(SelectPhoneCodeScreen(SelectPhoneCodeBundle(602, item)))
    }

    fun setBundle(bundle: BusinessProfilePlanSelectionBundle) {
        this.bundle = bundle
    }

    override fun onHeaderInfoClick(item: CampaignHeaderVM) {
        // A header with no link does nothing, and tracks nothing.
        item.link?.let {
            val isEnabled = businessOperations.isEnabled()
            ppvAnalytics.trackPaymentUrlTap(isEnabled)
            appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(it, false)))
        }
    }

    override fun onContactClick(item: BusinessContactVM) {
        analytics.trackImproveProfileTap()
        appRouter.openScreen(PhoneCallCommand(PhoneCallBundle(item.phone)))
    }

    override fun onPlanConfirmed(plan: BusinessPlanVM) {
        // Falls back to 300016 when the bundle has no flow id; the same value goes to analytics
        // and to the payment arguments.
        val flowId = bundle.flowId ?: 300016
        analytics.trackProfileUpgrade(
            productId = plan.id,
            isUpdateRequired = bundle.isAlreadyBusiness,
            walletBalances = plan.selectedWalletBalanceItem?.id,
            freeLimit = plan.selectedFreeAdsLimit?.id,
            flowId = flowId
        )
        if (plan.isPaid) {
            val userId = userStorage.getUserIdBlocking()
            // A missing purchase package id becomes 0L, and price stays null when
            // walletPriceInCent is null.
            val packageId = plan.purchasePackageId ?: 0L
            val currencyCode = plan.walletCurrency.name
            val amount = plan.packagePrice.walletPriceInCent?.toAmount()
            val paymentInfo = PaymentWebInfo(
                objectId = userId,
                typeObject = "user",
                packageId = packageId,
                qnt = 1,
                dynamicWalletBalance = plan.selectedWalletBalanceItem?.id,
                dynamicFreeAdsLimit = plan.selectedFreeAdsLimit?.id,
                currency = currencyCode,
                price = amount
            )
            val arguments = PaymentArguments(
                flowId = flowId,
                items = listOf(paymentInfo),
            )
            val args = PaymentWebBundle(
                config = 5,
                byBP = true,
                paymentArguments = arguments,
            )
            appRouter.navigateToScreen(PaymentWebScreen(args))
        } else {
            // A free plan opens no payment: the package and its features are selected directly,
            // then profile editing opens.
            businessOperations.selectPackage(plan.id, plan.features)
            appRouter.navigateToScreen(EditBusinessProfileScreen())
        }
    }

    override fun onBackPressed(): Boolean {
        // With an ad in the bundle, this screen is popped and the ad page opens in the tab router;
        // otherwise the stack is popped to root. Either way it returns true, so the press counts
        // as handled.
        val ad = bundle.ad
        if (ad != null) {
            appRouter.popScreen()
            tabMenuRouter.navigateToScreen(
                AdPageScreen(
                    AdPageBundle(
                        ad = ad,
                        trackingInfos = ad.trackingInfos
                    )
                )
            )
        } else {
            appRouter.popToRoot()
        }
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Created here rather than at construction because it needs presenterScope and viewScope.
        // pageSize 100 requests up to 100 items per page.
        fetcher = PaginationDispatcher(
            networkStorage = loader,
            reducer = reducer,
            mapper = decorator,
            presenterScope = presenterScope,
            viewScope = viewScope,
            coroutineDispatchers = coroutineDispatchers,
            pageSize = 100,
        )
        // The unchecked cast throws ClassCastException if anything but a CategoriesLimitResult
        // arrives under code 584.
        screenResultHandler.register(584) {
            emitPlan(data = it as CategoriesLimitResult)
        }
        screenResultHandler.register(602) {
            applyPhoneCode(data = it as SelectPhoneCodeResult)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both codes are unregistered so the handlers stop calling into this presenter after it is
        // destroyed.
        screenResultHandler.unregister(584)
        screenResultHandler.unregister(602)
    }

    override fun onPlanChanged(plan: BusinessPlanVM) {
        // An empty string is sent when no wallet balance item is selected.
        ppvAnalytics.trackBalanceSelect(
            screen = "improve_profile",
            walletBalanceSum = plan.selectedWalletBalanceItem?.sum ?: ""
        )
    }

    override fun onAdsLimitsRequested(plan: BusinessPlanVM) {
        ppvAnalytics.trackBpLimitTap("improve_profile", plan.id)
        // requestCode 584 matches the handler registered in onCreate, so the plan edited there
        // comes back through emitPlan into planFlow.
        appRouter.navigateToScreen(
            CategoriesLimitScreen(
                CategoriesLimitBundle(
                    screen = "improve_profile",
                    plan = plan,
                    requestCode = 584,
                )
            )
        )
    }

}
