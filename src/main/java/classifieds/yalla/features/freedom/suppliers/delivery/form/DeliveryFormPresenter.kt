/*
 * Shows a delivery form as a modal block list and keeps its whole UI state in a StateFlow that the
 * view observes. setBundle must be called first, because it stores the bundle that every analytics
 * call and the back press read, and it maps the form into blocks. A submit validates the blocks
 * through the reducer, posts them, and then branches on the login-redirect result: go to auth
 * (result 607), go to phone confirmation by call or SMS (result 608 or the call-verification
 * stream), load the next page, or do nothing. Each confirmation path carries a SendFormExtra, so
 * the same submit is sent again once the user is verified.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import app.deeplink.action.ButtonActionHandler
import blocks.BlockList
import app.blocks.ActionInfoBlockVM
import app.blocks.LinkVM
import app.blocks.ScrollUIState
import app.blocks.ValidateResult
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.navigateAfterAuth
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationBundle
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryForm
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormType
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormUIState
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.SendFormExtra
import classifieds.yalla.features.modals.BaseModalBlocksPresenter
import classifieds.yalla.features.modals.ModalCommunicationReducer
import classifieds.yalla.features.modals.models.ButtonVM
import classifieds.yalla.features.splash.link.deeplink.NextPageDeepLink
import classifieds.yalla.features.splash.link.deeplink.SubmitDeepLink
import classifieds.yalla.model3.User
import classifieds.yalla.shared.ClipboardHelper
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import app.delivery.BottomDeliveryFormScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.login.result.LoginRedirectResult
import app.resources4.StringResources
import results.ResultHandler
import toast.Toaster

/**
 * Constructor dependencies that are not kept as properties here go straight to
 * BaseModalBlocksPresenter; toaster, router, reducer and resultHandler are then used through it.
 */
class DeliveryFormPresenter(
    eventBus: EventBus,
    private val mapper: DeliveryFormMapper,
    private val phoneCallConfirmationOperations: PhoneCallConfirmationOperations,
    userAgreementLegalTextBuilder: UserAgreementLegalTextBuilder,
    private val deliveryFormOperations: DeliveryFormOperations,
    private val deliveryFormAnalytics: DeliveryFormAnalytics,
    toaster: Toaster,
    router: AppRouter,
    reducer: ModalCommunicationReducer,
    resStorage: LocalizedResources,
    resultHandler: ResultHandler,
    deeplinkNavigationHandler: ButtonActionHandler,
    clipboardHelper: ClipboardHelper,
) : BaseModalBlocksPresenter(
    eventBus,
    userAgreementLegalTextBuilder,
    toaster,
    router,
    reducer,
    resStorage,
    resultHandler,
    deeplinkNavigationHandler,
    clipboardHelper
) {

    /**
     * Set only by setBundle; analytics, sendForm, loadDeliveryForm or onBackPressed called before
     * that throw UninitializedPropertyAccessException.
     */
    private lateinit var bundle: DeliveryFormBundle
    /**
     * Holds the loading flags, error flags, blocks and scroll state; every change writes a copy,
     * so collectors of uiState receive each update as a new value.
     */
    private val mutableUiState = MutableStateFlow(DeliveryFormUIState())
    val uiState: StateFlow<DeliveryFormUIState> = mutableUiState

    override fun onCreate() {
        super.onCreate()
        // Verification by call is started once, and its results are collected in presenterScope
        // for the presenter's lifetime.
        presenterScope.launch {
            phoneCallConfirmationOperations.startVerifyByCall()

            phoneCallConfirmationOperations.onVerifyUserByCallStream()
                .catch {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        toaster.showMessage(it.message)
                    }
                }
                .collect {
                    toaster.showResource(StringResources.phone_verify__phone_successfully_verified)
                    // Registration and Cart continue the auth navigation and require a non-null
                    // authBundle; any other flow, including the Supplier flow this presenter
                    // starts, resends the pending form when the extra is a SendFormExtra.
                    when (it.flow) {
                        PhoneConfirmationFlow.Registration,
                        PhoneConfirmationFlow.Cart -> {
                            navigateAfterAuth(
                                router,
                                resultHandler,
                                it.authBundle!!
                            )
                        }

                        else -> {
                            toaster.show(StringResources.edit_profile__your_data_has_been_saved_successfully)
                            (it.extra as? SendFormExtra)?.let { extra ->
                                sendForm(extra.param, extra.submitUrl, extra.nextPageUrl)
                            }
                        }
                    }
                }
        }
        // Results of the phone confirmation (608) and auth (607) screens
        resultHandler.register(608) {
            // The payload posted under 608 must be a SendFormExtra, or the cast throws.
            val extra = it as SendFormExtra
            sendForm(extra.param, extra.submitUrl, extra.nextPageUrl)
        }
        resultHandler.register(607) {
            resumeAfterAuth(it as AuthBundle)
        }
    }

    /**
     * Both result codes are released so that results posted later don't reach this destroyed
     * presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        resultHandler.unregister(608)
        resultHandler.unregister(607)
    }

    /**
     * Only a SendFormExtra extra restarts the submit; any other extra leaves the form as it is.
     */
    private fun resumeAfterAuth(resultData: AuthBundle) {
        val extra = resultData.extra
        if (extra is SendFormExtra) {
            sendForm(extra.param, extra.submitUrl, extra.nextPageUrl)
        }
    }

    /**
     * The source marked isLast wins, otherwise the first source; with no confirmation or no
     * sources the method returns without navigating.
     */
    private fun navigateAfterConfirmation(user: User, phone: String, extra: SendFormExtra) {
        val confirmation = user.confirmation ?: return
        val source = confirmation.sources.find { it.isLast } ?: confirmation.sources.firstOrNull() ?: return
        // Only "call" and "sms" navigate; any other source type does nothing, and both branches
        // require a non-null tmpToken.
        when (source.type) {
            "call" -> {
                // Unlike the SMS bundle, no result code is passed; a Supplier-flow result arriving
                // on the verification stream collected in onCreate reaches its else branch and
                // resends the form.
                router.navigateToScreen(
                    PhoneCallConfirmationScreen(
                        PhoneCallConfirmationBundle(
                            PhoneConfirmationFlow.Supplier,
                            confirmation,
                            user.tmpToken!!,
                            phone,
                            extra = extra
                        )
                    )
                )
            }

            "sms" -> {
                // Code 608 routes the SMS screen's result to the handler registered in onCreate,
                // which resends the carried SendFormExtra.
                router.navigateToScreen(
                    SmsConfirmationScreen(
                        SmsConfirmationBundle(
                            608,
                            PhoneConfirmationFlow.Supplier,
                            confirmation,
                            user.tmpToken!!,
                            phone,
                            extra = extra
                        )
                    )
                )
            }
        }
    }

    /**
     * mapper.reduce returns a whole new state, so blocks and other fields come from the mapper and
     * replace the previous ones; isLoading is cleared only after mapping finishes.
     */
    private fun setForm(form: DeliveryForm) {
        presenterScope.launch {
            mutableUiState.value = mutableUiState.value.copy(isLoading = true)
            val newState = mapper.reduce(router, form)
            mutableUiState.value = newState.copy(isLoading = false)
        }
    }

    private fun loadDeliveryForm(url: String) {
        // An empty URL means there is no next page, so the current screen closes instead of
        // fetching. For example, NoAction with an empty nextPage pops this screen.
        if (url.isEmpty()) {
            router.popScreen()
            return
        }
        presenterScope.launch {
            mutableUiState.value = mutableUiState.value.copy(
                isDialogLoading = true,
                showNetworkErrorMessage = false,
                showUnknownErrorMessage = false
            )
            // Each fetched page is pushed as a new screen with the same trackingInfo rather than
            // replacing this screen's blocks; a ThankYou type opens as a bottom screen.
            exceptionsHandler(block = {
                val deliveryForm = deliveryFormOperations.getDeliveryForm(url)
                mutableUiState.value = uiState.value.copy(
                    isDialogLoading = false,
                    showNetworkErrorMessage = false,
                    showUnknownErrorMessage = false
                )
                if (DeliveryFormType.fromId(deliveryForm.type) == DeliveryFormType.ThankYou) {
                    router.navigateToScreen(BottomDeliveryFormScreen(DeliveryFormBundle(deliveryForm, bundle.trackingInfo)))
                } else {
                    router.navigateToScreen(DeliveryFormScreen(DeliveryFormBundle(deliveryForm, bundle.trackingInfo)))
                }
            }, onError = {
                RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                if (it is BaseApiException) {
                    // NetworkException shows the network message and any other API error shows the
                    // unknown message; a non-API throwable is only logged, and the flags stay as
                    // set above.
                    val isNetworkError = it is NetworkException
                    mutableUiState.value = uiState.value.copy(
                        isLoading = false,
                        isDialogLoading = false,
                        showNetworkErrorMessage = isNetworkError,
                        showUnknownErrorMessage = !isNetworkError,
                    )
                }
            })
        }
    }

    /**
     * Runs in viewScope. It validates first, so nothing is posted while any block is invalid, and
     * the dialog loader is set before validation starts.
     */
    private fun sendForm(param: ButtonVM, submitUrl: String, nextPage: String) {
        viewScope.launch {
            mutableUiState.value = mutableUiState.value.copy(isDialogLoading = true)
            exceptionsHandler(
                block = {
                    val updatedState = reducer.validate(uiState.value.blocks)
                    if (!updatedState.isValid) {
                        // On a failed validation the click is recorded as a submit with the
                        // validation's toast message as its error, or with an empty string when
                        // there is none.
                        deliveryFormAnalytics.onButtonClick(
                            formType = bundle.form.type,
                            blockKind = param.blockKind,
                            trackingInfo = bundle.trackingInfo,
                            link = param.action.link,
                            url = param.action.url,
                            eventId = param.action.link?.eventDetails?.get("event_id"),
                            error = updatedState.toastErrorMessage.orEmpty(),
                            isSubmitAction = true
                        )
                        showModelErrors(updatedState)
                    } else {
                        // The blocks sent are the ones returned by validation, not the raw blocks
                        // in uiState.
                        val result = deliveryFormOperations.sendDeliveryForm(
                            submitUrl,
                            updatedState.blocks.items,
                        )
                        mutableUiState.value = mutableUiState.value.copy(isDialogLoading = false)
                        deliveryFormAnalytics.onButtonClick(
                            formType = bundle.form.type,
                            blockKind = param.blockKind,
                            trackingInfo = bundle.trackingInfo,
                            link = param.action.link,
                            url = param.action.url,
                            eventId = param.action.link?.eventDetails?.get("event_id"),
                            isSubmitAction = true
                        )
                        // GoToLogin opens auth with code 607 and the submit data, so
                        // resumeAfterAuth can resend it; OpenPhoneConfirmation passes an empty
                        // phone when mobile is null; NoAction loads nextPage; Ignored leaves the
                        // screen as it is.
                        when (result) {
                            is LoginRedirectResult.GoToLogin ->
                                router.navigateToScreen(
                                    AuthScreen(
                                        AuthBundle(
                                            607,
                                            SendFormExtra(submitUrl, nextPage, param),
                                            unauthorisedKey = false,
                                            payload = result.payload
                                        )
                                    )
                                )

                            is LoginRedirectResult.OpenPhoneConfirmation ->
                                navigateAfterConfirmation(
                                    result.user,
                                    result.user.mobile.orEmpty(),
                                    SendFormExtra(submitUrl, nextPage, param)
                                )

                            LoginRedirectResult.NoAction -> loadDeliveryForm(nextPage)
                            LoginRedirectResult.Ignored -> {/* no-op */
                            }
                        }
                    }
                },
                onError = {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                    if (it is BaseApiException) {
                        // API errors are recorded with their first error message, which is also
                        // shown as a toast; other throwables are only logged.
                        deliveryFormAnalytics.onButtonClick(
                            formType = bundle.form.type,
                            blockKind = param.blockKind,
                            trackingInfo = bundle.trackingInfo,
                            link = param.action.link,
                            url = param.action.url,
                            eventId = param.action.link?.eventDetails?.get("event_id"),
                            error = it.firstErrorMsg,
                            isSubmitAction = true
                        )
                        mutableUiState.value = mutableUiState.value.copy(isDialogLoading = false)
                        toaster.showMessage(it.firstErrorMsg)
                    }
                }
            )
        }
    }

    /**
     * Called when validation fails. It swaps in the validated blocks so that the per-field errors
     * show, and clears every loading and error flag. The toast appears only when a message is
     * present.
     */
    override suspend fun showModelErrors(updatedState: ValidateResult) {
        updatedState.toastErrorMessage?.let {
            toaster.showMessage(it)
        }
        mutableUiState.value = mutableUiState.value.copy(
            isLoading = false,
            isDialogLoading = false,
            showNetworkErrorMessage = false,
            showUnknownErrorMessage = false,
            blocks = updatedState.blocks
        )
    }

    /**
     * The base class handles the link first, and then the click is recorded as a non-submit action
     * with the link's URL.
     */
    override fun onWebsiteClick(block: LinkVM) {
        super.onWebsiteClick(block)
        viewScope.launch {
            deliveryFormAnalytics.onButtonClick(
                formType = bundle.form.type,
                blockKind = block.blockKind,
                trackingInfo = bundle.trackingInfo,
                url = block.url,
                isSubmitAction = false
            )
        }
    }

    /**
     * Stores the scroll position in the shared state; onScrollUIStateChanged does exactly the
     * same.
     */
    fun updateScroll(scrollUIState: ScrollUIState) {
        mutableUiState.value = mutableUiState.value.copy(scrollUIState = scrollUIState)
    }

    /**
     * The submit and next-page URLs come from the deep link, and the button is passed along for
     * analytics and for any later resend.
     */
    override fun onSubmitDeepLink(vm: ButtonVM, deepLink: SubmitDeepLink) {
        super.onSubmitDeepLink(vm, deepLink)
        sendForm(vm, deepLink.submitUrl, deepLink.nextPageUrl)
    }

    /**
     * Information forms close only this screen; every other type pops to the root, dropping all
     * the form screens that loadDeliveryForm pushed. The method returns true so the back press is
     * always consumed.
     */
    override fun onBackPressed(): Boolean {
        deliveryFormAnalytics.trackBackClick(bundle.form.type)
        if (DeliveryFormType.fromId(bundle.form.type) == DeliveryFormType.Information) {
            router.popScreen()
        } else {
            router.popToRoot()
        }
        return true
    }

    /**
     * After the base handling, the next page is fetched and pushed as a new screen, or this screen
     * closes if the URL is empty.
     */
    override fun onNextPageDeepLink(vm: ButtonVM, deepLink: NextPageDeepLink) {
        super.onNextPageDeepLink(vm, deepLink)
        loadDeliveryForm(deepLink.nextPageUrl)
    }

    /**
     * The base presenter writes block edits here and reads them back through state, so uiState
     * stays the single source of the blocks.
     */
    override fun updateState(newState: BlockList) {
        mutableUiState.value = mutableUiState.value.copy(blocks = newState)
    }

    fun onScrollUIStateChanged(scrollUIState: ScrollUIState) {
        mutableUiState.value = mutableUiState.value.copy(scrollUIState = scrollUIState)
    }

    override val state: BlockList get() = mutableUiState.value.blocks

    /**
     * Every call records a form view and starts remapping the form.
     */
    fun setBundle(bundle: DeliveryFormBundle) {
        this.bundle = bundle
        deliveryFormAnalytics.trackFormView(bundle.form.type, bundle.trackingInfo)
        setForm(bundle.form)
    }

    /**
     * The click is recorded with the block type's id as its action, or with null when the type is
     * missing.
     */
    override fun onActionInfoClick(block: ActionInfoBlockVM) {
        super.onActionInfoClick(block)
        viewScope.launch {
            deliveryFormAnalytics.onButtonClick(
                formType = bundle.form.type,
                blockKind = block.blockKind,
                trackingInfo = bundle.trackingInfo,
                action = block.type?.id,
                isSubmitAction = false
            )
        }
    }

    override fun handleButtonClick(vm: ButtonVM) {
        // Submit links are skipped here because sendForm records its own submit analytics with any
        // error, so each submit is recorded only once.
        if (vm.action.link !is SubmitDeepLink) {
            presenterScope.launch {
                deliveryFormAnalytics.onButtonClick(
                    formType = bundle.form.type,
                    blockKind = vm.blockKind,
                    trackingInfo = bundle.trackingInfo,
                    link = vm.action.link,
                    url = vm.action.url,
                    eventId = vm.action.link?.eventDetails?.get("event_id"),
                    isSubmitAction = false
                )
            }
        }
        super.handleButtonClick(vm)
    }

    /**
     * This presenter reports no source, which is always null.
     */
    override fun getSource(): String? = null
}
