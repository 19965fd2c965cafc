/*
 * Drives a callback-request dialog. On create it loads a callback item for the bundle's message,
 * maps it into the form model, and exposes the form and a loading flag as StateFlows. Phone edits
 * and submit both run the phone validator and write either its error message or an empty string
 * into the form. A valid submit joins the phone code and number, reads user data and business
 * status, sends the form, logs one of two analytics events depending on `bundle.fromChat`, then
 * posts a true result under the bundle's request code and pops to the root.
 */
package classifieds.yalla.callback_presentation.ui.dialog

import results.ResultHandler
import extensions.isTrue
import classifieds.yalla.features.profile.my.business.BusinessOperations
import app.auth.identity.SuspendDataSource
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.callback.domain.use_case.CallbackGetCallbackItemUseCase
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase
import classifieds.yalla.callback_presentation.analytic.CallbackAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.translations.data.local.ResourceStorage
import callback.CallbackItem
import callback.CallbackModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mapper.Mapper
import mapping.toTextStyle

class CallbackDialogViewModel(
    private val appRouter: ScreenNavigator,
    private val phoneValidator: Mapper<Any, app.business.validation.ValidationResult>,
    private val toaster: Toaster,
    private val resStorage: ResourceStorage,
    private val resultHandler: ResultHandler,
    private val callbackAnalytics: CallbackAnalytics,
    private val multiModuleRouter: MultiModuleRouter,
    private val getCallbackItemUseCase: CallbackGetCallbackItemUseCase,
    private val callbackSetCallbackFormUseCase: CallbackSetCallbackFormUseCase,
    private val userStorage: SuspendDataSource,
    private val businessOperations: BusinessOperations
) : BaseViewModel(), BackPressHandler {

    /**
     * Starts from an empty model so collectors have a value before loading finishes; every form
     * update replaces this single value.
     */
    private val formState = MutableStateFlow(CallbackModel.createEmpty())
    val formStateFlow: StateFlow<CallbackModel> = formState
    /**
     * Starts true because `onCreate` begins loading straight away.
     */
    private val loading = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = loading

    /**
     * Must be assigned before `onCreate` runs, because `loadForm` reads `bundle.message`; submit
     * also reads `fromChat` and `requestCode`.
     */
    lateinit var bundle: CallbackDialogBundle

    private fun loadForm() {
        presenterScope.launch {
            exceptionsHandler({
                loading.value = true
                // If the use case returns anything other than a `CallbackItem`, the cast throws
                // and control passes to the error block below.
                val callback = getCallbackItemUseCase.getCallbackItem(bundle.message) as CallbackItem
                formState.value = callback.toTextStyle()
                // Loading is cleared only after the mapped form is published, so the UI never
                // shows a finished but empty form from this path.
                loading.value = false
            }, { throwable ->
                RxErrorReporter.logThrowable(throwable, RxCrimeScene.scene())
                loading.value = false
                // Only a `BaseApiException` whose message passes the `isNotEmpty`/`isTrue` check
                // produces an error toast; every other failure is only logged.
                if (throwable is BaseApiException) {
                    throwable.message
                        ?.isNotEmpty()
                        .isTrue()
                        .takeIf { it }
                        ?.run {
                            toaster.showError(throwable.message)
                        }
                }
            })
        }
    }

    fun finishWithResult() {
        // Hands the current phone code to the router's toast and leaves form and loading state
        // unchanged.
        multiModuleRouter.showToast(formState.value.phoneCode)
    }

    fun onPhoneChanged(phone: String) {
        formState.value?.let { formState ->
            val updatedValue = when (phone) {
                // When the typed phone equals the stored one, the existing model is reused instead
                // of copied.
                formState.phoneNumber -> formState
                else -> formState.copy(phoneNumber = phone)
            }
            // Validation runs on every change, even an unchanged value, so the error text always
            // reflects the current input.
            val validation = phoneValidator.map(phone)
            this.formState.value = when {
                !validation.isValid -> {
                    updatedValue.copy(messageError = validation.errorMessage)
                }
                else -> {
                    // An empty `messageError` is what clears a previously shown validation error.
                    updatedValue.copy(messageError = "")
                }
            }
        }
    }

    fun onSubmitClick() {
        val value = formState.value
        // Submit revalidates the stored number, because a number filled in by loading may never
        // have passed through `onPhoneChanged`.
        val validation = phoneValidator.map(value.phoneNumber)
        when {
            !validation.isValid -> {
                formState.value = value.copy(messageError = validation.errorMessage)
            }
            else -> {
                formState.value = value.copy(messageError = "")
                // Code and number are concatenated without a separator, e.g. "+998" and
                // "901234567" give "+998901234567".
                val phone = "${value.phoneCode}${value.phoneNumber}"
                presenterScope.launch {
                    exceptionsHandler({
                        loading.value = true
                        val shortUser = userStorage.fetchAll()
                        val fullUser = userStorage.fetchOne()
                        val isBusinessAcc = businessOperations.isEnabled()
                        callbackSetCallbackFormUseCase.setCallbackForm(
                            "manage_profile",
                            phone,
                            fullUser,
                            shortUser,
                            isBusinessAcc,
                            null,
                            null
                        )
                        when {
                            // Outside chat, only the form analytics event is logged.
                            !bundle.fromChat -> {
                                callbackAnalytics.onCallbackForm(
                                    screen = "loyalty_replenishment",
                                    from = "callback",
                                    phone = phone,
                                    username = fullUser,
                                    email = shortUser,
                                    isBusiness = isBusinessAcc
                                )
                            }
                            else -> {
                                // The chat path logs a different event and is the only path that
                                // shows the "callback sent" message.
                                callbackAnalytics.onChatCallbackForm(
                                    category = "purchase_chat",
                                    action = "callback",
                                    label = "BP",
                                    phoneNumber = phone,
                                    user = fullUser,
                                    shortUser = shortUser,
                                    isBusinessAccount = isBusinessAcc
                                )
                                toaster.showMessage(resStorage.getString(StringResources.loyalty_callback_sent))
                            }
                        }
                        // The result is stored before popping, so the screen waiting on
                        // `requestCode` receives true.
                        resultHandler.setResult(bundle.requestCode, true)
                        appRouter.popToRoot()
                    }, { throwable ->
                        loading.value = false
                        RxErrorReporter.logThrowable(throwable, RxCrimeScene.scene())
                        if (throwable is BaseApiException) {
                            throwable.message
                                ?.isNotEmpty()
                                .isTrue()
                                .takeIf { it }
                                ?.run {
                                    toaster.showError(throwable.message)
                                }
                        }
                    })
                }
            }
        }
    }

    /**
     * Back is always consumed: the whole stack returns to root and true tells the caller not to
     * handle it further.
     */
    override fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Each call to `onCreate` starts a fresh load of the form.
        loadForm()
    }

}
