/*
 * Runs the checkout form screen: it loads a form of blocks for the ads in a bound CheckoutBundle,
 * keeps everything the view shows in one CheckoutUIState flow, and submits the order. bindBundle
 * has to run before onCreate loads the form or any checkout click, because loading, submission and
 * payment all read the lateinit bundle. Form contents come from the delegated CheckoutFormDelegate
 * (getForm, getFormState, clearForm), while field edits and validation pass through the base
 * presenter's reducer and come back through updateState and showModelErrors. On submit, an amount
 * of zero or less fetches delivery state and opens a success screen; a positive amount creates an
 * order and opens the payment web screen. API errors map to analytics, toasts or inline field
 * errors.
 */
package classifieds.yalla.features.cart.checkout

import app.blocks.ScrollUIState
import app.blocks.ValidateResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder
import classifieds.yalla.features.cart.CartAnalytics
import classifieds.yalla.features.cart.CartController
import classifieds.yalla.features.cart.checkout.delegate.CheckoutFormDelegate
import classifieds.yalla.features.cart.checkout.models.CheckoutResponse
import classifieds.yalla.features.modals.BaseModalBlocksPresenter
import classifieds.yalla.features.modals.ModalCommunicationReducer
import classifieds.yalla.features.modals.models.ApiSearchParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.payment.web.FreedomOrderInfo
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.WalletInfo
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.InvalidModelException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.model.ModelError
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.utp_presentation.delegate.UtpDeliveryDelegate
import classifieds.yalla.utp_presentation.ui.success.UtpSuccessBundle
import common.model.Identifiable
import app.deeplink.action.ButtonActionHandler
import dependency.Dependable
import app.subscription.event.WalletBalanceChangedEvent
import blocks.BlockList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import results.ResultHandler
import screens.UtpSuccessScreen
import app.checkout.state.CheckoutUIState
import toast.Toaster

/**
 * Parameters without val are only handed on to the base presenter or to the delegates, so
 * eventBus, toaster and reducer used in the methods below resolve to inherited or delegated
 * members. All navigation in this class goes through appRouter, not router.
 */
class CheckoutPresenter(
    private val tabMenuRouter: TabMenuRouter,
    private val appRouter: AppRouter,
    private val connectivity: Connectivity,
    private val checkoutOperations: CheckoutOperations,
    private val checkoutAnalytics: CheckoutAnalytics,
    private val cartAnalytics: CartAnalytics,
    eventBus: EventBus,
    userAgreementLegalTextBuilder: UserAgreementLegalTextBuilder,
    toaster: Toaster,
    router: AppRouter,
    reducer: ModalCommunicationReducer,
    resStorage: LocalizedResources,
    resultHandler: ResultHandler,
    deeplinkNavigationHandler: ButtonActionHandler,
    clipboardHelper: ClipboardHelper,
    utpDeliveryDelegate: UtpDeliveryDelegate,
    checkoutFormDelegate: CheckoutFormDelegate
) : BaseModalBlocksPresenter(
    eventBus = eventBus,
    userAgreementLegalTextBuilder = userAgreementLegalTextBuilder,
    toaster = toaster,
    router = router,
    reducer = reducer,
    resStorage = resStorage,
    resultHandler = resultHandler,
    deeplinkNavigationHandler = deeplinkNavigationHandler,
    clipboardHelper = clipboardHelper
), UtpDeliveryDelegate by utpDeliveryDelegate, CheckoutFormDelegate by checkoutFormDelegate {

    /**
     * Each update copies the current value, so fields not named in a copy keep their previous
     * value.
     */
    private val mutableState = MutableStateFlow(CheckoutUIState())
    val uiState: StateFlow<CheckoutUIState> = mutableState

    override fun getSource(): String? = null
    /**
     * Gives the base presenter the same block list the view shows, so base-side processing works
     * on the current form.
     */
    override val state: BlockList get() = mutableState.value.blocks

    private lateinit var bundle: CheckoutBundle

    /**
     * Shows the validated blocks with their errors and clears every loading flag and both error
     * banners. Clearing isButtonLoading here is what lets the user submit again.
     */
    override suspend fun showModelErrors(validateResult: ValidateResult) {
        validateResult.toastErrorMessage?.let {
            toaster.showToast(message = it)
        }

        mutableState.value = mutableState.value.copy(
            blocks = validateResult.blocks,
            isLoading = false,
            isButtonLoading = false,
            isDialogLoading = false,
            showNetworkErrorMessage = false,
            showUnknownErrorMessage = false
        )
    }

    /**
     * After the base handling, the form is reloaded only when the identifiable is a Dependable
     * with isDepends set. Other edits leave the form as it is.
     */
    override suspend fun processBlocks(identifiable: Identifiable) {
        super.processBlocks(identifiable)
        loadForm(identifiable)
    }

    /**
     * Called by the base presenter and by showValidationErrors, and only swaps the blocks.
     */
    override fun updateState(newState: BlockList) {
        mutableState.value = mutableState.value.copy(blocks = newState)
    }

    override fun onNextFieldFocus(id: Long?) {
        super.onNextFieldFocus(id)
        // Stored so that selectSearchParam can open the matching search parameter after the next
        // form load.
        mutableState.value = mutableState.value.copy(nextFieldId = id)
    }

    /**
     * Always consumes the back press. The 409 error path also uses this to leave the screen.
     */
    override fun onBackPressed(): Boolean {
        appRouter.goBack()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // An empty delegated form starts a full load. Otherwise the held form is shown at once and
        // isLoading is cleared without a network call.
        if (getFormState().value.items.isEmpty()) {
            presenterScope.launch {
                // loadForm still proceeds only if ReloadAction is a Dependable with isDepends set.
                loadForm(ReloadAction())
            }
        } else {
            mutableState.value = mutableState.value.copy(
                isLoading = false,
                blocks = getFormState().value
            )
        }
    }

    override fun onDestroy() {
        // Empties the delegated form before the base teardown runs.
        clearForm()
        super.onDestroy()
    }

    fun onRetry() {
        // When offline, nothing happens and the current error banner stays visible.
        if (connectivity.isConnected) {
            viewScope.launch {
                loadForm(ReloadAction())
            }
        }
    }

    fun onCheckoutClicked() {
        // Blocks a second submission while a checkout is in flight. The flag is cleared by
        // showModelErrors, the error handler below, or after opening the payment web screen.
        if (uiState.value.isButtonLoading) return

        viewScope.launch {
            exceptionsHandler(
                {
                    // Validation runs on the current blocks before the button flag is set.
                    val validateResult = reducer.validate(uiState.value.blocks)
                    mutableState.value = mutableState.value.copy(isButtonLoading = true)

                    if (!validateResult.isValid) {
                        showModelErrors(validateResult)
                    } else {
                        // The response from this call decides which of the two branches below
                        // runs.
                        val response = checkoutOperations.cartCheckout(bundle, uiState.value.blocks)

                        // Order analytics are logged once the call returns, before either branch.
                        checkoutAnalytics.makeAnOrder(bundle.adjustData, categoryIdWithCount = bundle.getAdCategoryIdWithCount)

                        // For example, an amount of 0 takes this branch and never opens payment. A
                        // wallet balance event is published on the named queue first.
                        if (response.amount <= 0) {
                            eventBus.register(
                                QueueRegistry.get(
                                    "WALLET_BALANCE_CHANGED_EVENT",
                                    WalletBalanceChangedEvent::class.java,
                                    true
                                ),
                                WalletBalanceChangedEvent()
                            )
                            // isButtonLoading stays true in this branch, so repeated taps are
                            // ignored while navigating. withContext suspends until getUtpDelivery
                            // finishes on IO, so deliveryState is read afterwards on Main.
                            presenterScope.launch(Dispatchers.Main) {
                                withContext(Dispatchers.IO) {
                                    getUtpDelivery()
                                }

                                tabMenuRouter.navigateToProfileTab()
                                // Dropping the cart and checkout controllers means back navigation
                                // from the success screen cannot return to them.
                                appRouter.replaceStackWith(
                                    dropScreens = setOf(CartController::class, CheckoutController::class),
                                    nextScreen = UtpSuccessScreen(UtpSuccessBundle(deliveryState.value.freeEndTimeSeconds)),
                                )
                            }
                        } else {
                            // The same flow id is passed in openPaymentWeb. The payment screen
                            // receives the deferredId in place of the checkout orderId.
                            val order = checkoutOperations.createFreedomOrder(response.orderId, 300022)
                            openPaymentWeb(response.copy(orderId = order.deferredId))
                            // Cleared only after navigation is requested, so a user who comes back
                            // from payment can submit again.
                            mutableState.value = mutableState.value.copy(isButtonLoading = false)
                        }
                    }
                },
                {
                    // Every failure is logged, releases the button and records order analytics,
                    // using the message or else the full stack trace.
                    RxErrorReporter.logThrowable(it, RxCrimeScene.defaultScene())
                    mutableState.value = mutableState.value.copy(isButtonLoading = false)
                    checkoutAnalytics.makeAnOrder(
                        bundle.adjustData, error = it.message ?: it.stackTraceToString()
                    )
                    // Throwables that are not BaseApiException stop here after logging, with no
                    // toast.
                    if (it is BaseApiException) {
                        when (it.errorCode) {
                            // Leaves the screen with no toast.
                            409 -> {
                                checkoutAnalytics.checkoutError("purchased by another user")
                                onBackPressed()
                                return@exceptionsHandler
                            }

                            412 -> checkoutAnalytics.checkoutError("ad was not active")

                            // A 422 carrying model errors is shown inline with no toast. Any other
                            // 422 falls through to the toast.
                            422 -> if (it is InvalidModelException) {
                                showValidationErrors(it.modelErrors)
                                return@exceptionsHandler
                            } else {
                                checkoutAnalytics.checkoutError("ad was not active")
                            }

                            417 -> checkoutAnalytics.checkoutError("validation error")
                        }
                        // Unlisted codes also reach this toast. A null errorMessage becomes an
                        // empty string.
                        toaster.showToast(it.errorMessage ?: "")
                    }
                }
            )
        }
    }

    fun updateScroll(scrollUIState: ScrollUIState) {
        mutableState.value = mutableState.value.copy(scrollUIState = scrollUIState)
    }

    /**
     * Must be called before onCreate starts loading, or the lateinit bundle is read unset.
     */
    fun bindBundle(bundle: CheckoutBundle) {
        this.bundle = bundle

        mutableState.value = mutableState.value.copy(
            bottomPanel = bundle.bottomPanelData
        )
    }

    /**
     * Opens the search parameter whose id matches nextFieldId, then clears nextFieldId so it is
     * not reopened on the next load. Without a match, nextFieldId is kept.
     */
    private fun selectSearchParam() {
        mutableState.value.nextFieldId?.let { id ->
            state.items
                .filterIsInstance<ApiSearchParamVM>()
                .firstOrNull { it.id == id }
                ?.also {
                    onApiSearchParamClicked(it)
                    onNextFieldFocus(null)
                }
        }
    }

    private suspend fun loadForm(identifiable: Identifiable) {
        if (identifiable is Dependable && identifiable.isDepends) {
            exceptionsHandler(
                {
                    // Shows the loader and hides both error banners before the request.
                    mutableState.value = mutableState.value.copy(
                        isLoading = true,
                        showNetworkErrorMessage = false,
                        showUnknownErrorMessage = false
                    )
                    // The current blocks are passed as initialForm. The result is read back from
                    // the delegate's form state below.
                    getForm(router = appRouter, ids = bundle.adIds, initialForm = state)
                    cartAnalytics.makeAnOrder(bundle.adjustData)
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        blocks = getFormState().value
                    )
                    selectSearchParam()
                },
                {
                    cartAnalytics.makeAnOrder(
                        bundle.adjustData, error = it.message ?: it.stackTraceToString()
                    )
                    RxErrorReporter.logThrowable(it, RxCrimeScene.defaultScene())
                    // The banner is chosen by exception type. Any other throwable just hides the
                    // loader with no banner.
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        showNetworkErrorMessage = it is NetworkException,
                        showUnknownErrorMessage = it is BaseApiException
                    )
                }
            )
        }
    }

    /**
     * Both walletInfo and freedomPaymentInfo use response.orderId, which the caller has already
     * replaced with the deferred order id.
     */
    private fun openPaymentWeb(response: CheckoutResponse) {
        appRouter.navigateToScreen(
            PaymentWebScreen(
                PaymentWebBundle(
                    config = 10,
                    paymentArguments = PaymentArguments(
                        flowId = 300022,
                        walletInfo = WalletInfo(
                            sum = response.amount,
                            currencyISO = bundle.bottomPanelData.totalWalletPrice?.walletCurrency?.isoCode
                                ?: 985,
                            purchaseId = response.orderId.toString(),
                            type_id = 2
                        ),
                        freedomPaymentInfo = FreedomOrderInfo(
                            order_id = response.orderId,
                            adjustData = bundle.adjustData
                        )
                    )
                )
            )
        )
    }

    private fun showValidationErrors(errors: List<ModelError>) {
        // An empty list leaves the form untouched.
        if (errors.isEmpty()) return

        val newBlocks = arrayListOf<Identifiable>()
        // Rebuilds the blocks in their original order. For example, an error for field 5 marks the
        // InputVM with id 5 with its message and isError. Only the first error per field is used,
        // and errors whose field matches no block are ignored.
        state.items.forEach {
            if (it is InputVM) {
                val error = errors.firstOrNull { error ->
                    error.field == it.id
                }

                if (error != null) {
                    newBlocks += it.copy(
                        subLabel = error.message.toString(),
                        isError = true
                    )
                } else {
                    newBlocks += it
                }
            } else if (it is MobileInputVM) {
                val error = errors.firstOrNull { error ->
                    error.field == it.id
                }

                // Mobile input blocks are kept unchanged, and their error is shown as a toast
                // instead.
                if (error != null) {
                    toaster.showToast(error.message.toString())
                }

                newBlocks += it
            } else {
                newBlocks += it
            }
        }
        updateState(BlockList(newBlocks))
    }
}
