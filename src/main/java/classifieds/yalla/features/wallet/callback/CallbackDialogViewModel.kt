/*
 * Runs a callback-request dialog. It loads the form from a loyalty use case, lets the user pick a
 * phone code and edit the phone with live validation, and on submit sends the request, logs
 * analytics, returns a result and closes. All form data lives in one nullable state flow, and
 * loading lives in a boolean flow. `bundle` must be assigned before `onCreate`, because loading
 * reads it right away. The phone code picker's result listener is registered in `onCreate` and
 * removed in `onDestroy` under the same request code.
 */
package classifieds.yalla.features.wallet.callback

import classifieds.yalla.shared.conductor.ViewMarker
import validation.PhoneValidator

import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.management.callback.CallBackFormOperations
import classifieds.yalla.features.wallet.loyalty.LoyaltyAnalytics
import classifieds.yalla.features.wallet.loyalty.knowledge.GetLoyaltyCallbackItemUseCase
import toast.Toaster
import classifieds.yalla.shared.StringValidator
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.phone.code.SelectPhoneCodeBundle
import classifieds.yalla.shared.phone.code.SelectPhoneCodeScreen
import classifieds.yalla.shared.phone.code.models.SelectPhoneCodeResult
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.data.api.ex.BaseApiException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import results.ResultHandler
import callbackform.CallBackFormState

class CallbackDialogViewModel(
    private val appRouter: AppRouter,
    private val phoneValidator: PhoneValidator,
    private val resultHandler: ResultHandler,
    private val getLoyaltyCallbackUseCase: GetLoyaltyCallbackItemUseCase,
    private val callBackFormOperations: CallBackFormOperations,
    private val userStorage: UserStorage,
    private val businessOperations: BusinessOperations,
    private val analytics: LoyaltyAnalytics,
    private val toaster: Toaster
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Null until `loadForm` succeeds. While it is null, every handler returns early or does
     * nothing.
     */
    private val formState = MutableStateFlow<CallBackFormState?>(null)
    /**
     * Starts true so the dialog shows progress before the first load finishes.
     */
    private val loadingState = MutableStateFlow(true)

    val formFlow: StateFlow<CallBackFormState?> = formState
    val loadingFlow: StateFlow<Boolean> = loadingState

    /**
     * Read by `loadForm` (`message`) and on submit (`requestCode`). Using it before assignment
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var bundle: CallbackDialogBundle

    override fun onCreate() {
        super.onCreate()
        // 602 is the request code of the phone code picker
        resultHandler.registerListener(602) { data: SelectPhoneCodeResult -> onPhoneCodeSelected(data) }
        loadForm()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops a destroyed presenter from receiving picker results.
        resultHandler.unregisterListener(602)
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press after leaving through the router.
        appRouter.exit()
        return true
    }

    private fun onPhoneCodeSelected(data: SelectPhoneCodeResult) {
        val state = formState.value
        // If the form is not loaded yet, the state stays null and the picked code is dropped.
        formState.value = state?.copy(phoneCode = data.selectedPhoneCode)
    }

    fun onPhoneCodeClick() {
        val state = formState.value
        if (state != null) {
            // Passes the request code and the current code so the picker can preselect it. The
            // result comes back through the listener registered in `onCreate`.
            appRouter.navigateTo(SelectPhoneCodeScreen(SelectPhoneCodeBundle(602, state.phoneCode)))
        }
    }

    fun onPhoneChanged(phone: String) {
        val state = formState.value ?: return
        // The state is copied only when the text differs. Validation below runs either way, so the
        // error is refreshed every time.
        val newState = if (phone != state.phone) {
            state.copy(phone = phone)
        } else {
            state
        }
        val result = phoneValidator.validate(phone)
        // An empty error clears the previous validation message
        formState.value = if (result.hasError) {
            newState.copy(phoneError = result.errorMessage)
        } else {
            newState.copy(phoneError = "")
        }
    }

    fun onSubmitClick() {
        val state = formState.value ?: return
        // The phone is validated again here because submit can happen without any edit, using the
        // loaded value.
        val phoneValidationResult = phoneValidator.validate(state.phone)
        when {
            phoneValidationResult.hasError -> {
                formState.value = state.copy(phoneError = phoneValidationResult.errorMessage)
            }
            else -> {
                formState.value = state.copy(phoneError = "")
                // Plain concatenation with no separator. For example, code "+1" and phone
                // "5550100" give "+15550100".
                val preparedPhone = state.phoneCode.code + state.phone

                presenterScope.launch {
                    exceptionsHandler({
                        // Not reset on success, since the dialog exits right after.
                        loadingState.value = true
                        val loyaltyUserData = userStorage.getLoyaltyUserData()
                        // The stored account phone is sent as `data`, separate from the typed
                        // `preparedPhone`.
                        val phone = userStorage.getPhone()
                        val isBusinessAccount = businessOperations.isBusinessAccount()
                        callBackFormOperations.sendRequest(
                            formKey = "manage_profile",
                            phone = preparedPhone,
                            data = phone,
                            loyaltyUserData = loyaltyUserData,
                            key = isBusinessAccount
                        )
                        // Reached only if `sendRequest` did not throw, so analytics logs only
                        // requests that were sent.
                        analytics.onCallbackForm(
                            "loyalty_replenishment",
                            "callback",
                            preparedPhone,
                            phone,
                            loyaltyUserData,
                            isBusinessAccount
                        )

                        // Tells the opener that the request succeeded, under the bundle's request
                        // code, before closing.
                        resultHandler.sendResult(bundle.requestCode, true)
                        appRouter.exit()
                    }, { error ->
                        loadingState.value = false
                        RxErrorReporter.report(error, RxCrimeScene.create())
                        // Only a `BaseApiException` with a non-empty message is shown to the user.
                        // Any other error is only reported.
                        if (error is BaseApiException && StringValidator.isNotEmpty(error.message)) {
                            toaster.show(error.message)
                        }
                    })
                }
            }
        }
    }

    private fun loadForm() {
        presenterScope.launch {
            exceptionsHandler({
                loadingState.value = true
                // The loaded item replaces the whole state. A null result leaves the form
                // unloaded, so the handlers stay inactive.
                formState.value = getLoyaltyCallbackUseCase.getCallbackItem(bundle.message)
                loadingState.value = false
            }, { error ->
                RxErrorReporter.report(error, RxCrimeScene.create())
                loadingState.value = false
                if (error is BaseApiException && StringValidator.isNotEmpty(error.message)) {
                    toaster.show(error.message)
                }
            })
        }
    }
}
