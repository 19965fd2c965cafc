/*
 * Runs the password-recovery screen. onValueChanged stores each edit in uiState and checks it with
 * the validator, and recoverPassword later reads that stored input. recoverPassword validates once
 * more, then sends the request, records analytics, posts an event and opens a "sent" dialog.
 * Closing that dialog reaches the result listener registered in onCreate, and that listener pops
 * to root just as the back button does. onDestroy removes the listener so it cannot outlive the
 * view model.
 */
package classifieds.yalla.features.auth.recovery

import analytics.events.Strings
import app.resources2.DrawableIds
import app.events.PasswordRecoveryEvent
import results.ResultHandler
import app.resources4.StringResources
import toast.Toaster
import app.auth.validation.AuthInputValidator
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.alert.AlertDialogBundle
import classifieds.yalla.shared.dialog.alert.AlertDialogScreen
import classifieds.yalla.shared.getErrorMessage
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

// Request code shared by the "sent" dialog and its result listener
private const val RESULT_REQUEST = 289

class RecoveryPassViewModel(
    private val authInteractor: AuthInteractor,
    private val authValidator: AuthInputValidator,
    private val resStorage: LocalizedResources,
    private val eventBus: EventBus,
    private val router: AppRouter,
    private val resultHandler: ResultHandler,
    private val authAnalytics: AuthAnalytics,
    private val toaster: Toaster
) : BaseViewModel(), BackPressHandler {

    private var authBundle: AuthBundle? = null

    /**
     * Set to true just before the network call, and set back to false on success or in onError, so
     * the loading indicator ends on either path.
     */
    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState

    /**
     * The single source of the form state. Every change goes through copy, so fields not named in
     * a call keep their values.
     */
    private val uiStateFlow = MutableStateFlow(RecoveryPassUIState())
    val uiState: StateFlow<RecoveryPassUIState> = uiStateFlow

    /**
     * Uses the input already stored by onValueChanged rather than taking a parameter. If nothing
     * was typed, the empty default string is what gets validated.
     */
    fun recoverPassword() {
        viewScope.launch {
            uiStateFlow.value.phoneOrEmail.let { phoneOrEmail ->
                val isFieldValid = authValidator.validatePhoneOrEmail(phoneOrEmail)
                // On valid input, any earlier error text is cleared before the request starts, so
                // a stale message is not shown while loading.
                if (!isFieldValid.hasError) {
                    uiStateFlow.value = uiStateFlow.value.copy(
                        isError = false,
                        message = ""
                    )

                    loadingState.value = true
                    // Every step in this block runs only after restorePassword returns without
                    // throwing. A failure skips the analytics, the event and the dialog, and goes
                    // to onError instead.
                    exceptionsHandler({
                        // Both phone forms are derived from whatever was typed, even an email
                        // address, and the interactor receives both.
                        val normalizedPhone = authValidator.normalizePhone(phoneOrEmail)
                        val phoneWithoutPlus = authValidator.stripPhoneNumber(phoneOrEmail)
                        authInteractor.restorePassword(normalizedPhone, phoneWithoutPlus)
                        loadingState.value = false
                        authAnalytics.recoverPassword()
                        // Posts the raw input, not the normalized phone, to the named queue for
                        // other listeners.
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "RECOVERY_PASSWORD_EMAIL_EVENT",
                                PasswordRecoveryEvent::class.java,
                                true
                            ), PasswordRecoveryEvent(phoneOrEmail)
                        )
                        // containsEmailOrLetters is called twice on the same input, once for the
                        // title and once for the body. When it is true, both use the email
                        // strings; when it is false, both use the phone strings. The dialog's
                        // request code is RESULT_REQUEST, which ties it to the listener set in
                        // onCreate.
                        router.navigateToScreen(
                            AlertDialogScreen(
                                AlertDialogBundle(
                                    RESULT_REQUEST,
                                    null,
                                    if (authValidator.containsEmailOrLetters(phoneOrEmail)) resStorage.getString(
                                        StringResources.recovery_pass_email_title
                                    ) else {
                                        resStorage.getString(
                                            StringResources.recovery_pass_phone_title
                                        )
                                    },
                                    if (authValidator.containsEmailOrLetters(phoneOrEmail)) resStorage.getString(
                                        StringResources.please_check_your_email
                                    ) else {
                                        resStorage.getString(
                                            StringResources.please_check_your_phone
                                        )
                                    },
                                    DrawableIds.ic_email_sent,
                                    resStorage.getString(Strings.ok),
                                    null,
                                    null,
                                    null,
                                    null,
                                    false
                                )
                            )
                        )
                    }, onError = {
                        loadingState.value = false
                        val errorMessage = it.getErrorMessage()
                        authAnalytics.recoverPassword(errorMessage)
                        RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                        if (it is BaseApiException) {
                            // Only API exceptions show a toast. Any other error is logged and
                            // reported to analytics, with nothing shown to the user.
                            toaster.show(it.errorMessage)
                        }
                    })
                } else {
                    // Client-side rejections are reported under a fixed label and never reach the
                    // network. The validator's message goes into uiState for display.
                    authAnalytics.recoverPassword("UI Validation error")
                    uiStateFlow.value =
                        uiStateFlow.value.copy(isError = true, message = isFieldValid.errorMessage)
                }
            }
        }
    }

    fun setBundle(bundle: AuthBundle) {
        authBundle = bundle
    }

    /**
     * Always consumes the back press and pops the whole stack to root rather than stepping back
     * one screen.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // When the "sent" dialog returns its result, the screen exits the same way a back press
        // does.
        resultHandler.setResultListener(RESULT_REQUEST) { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        resultHandler.removeResultListener(RESULT_REQUEST)
    }

    /**
     * Both branches store the typed value, so recoverPassword always sees the latest edit. The
     * message is the validator's text when the value has an error and empty otherwise.
     */
    fun onValueChanged(value: String) {
        val isFieldValid = authValidator.validatePhoneOrEmail(value)
        if (isFieldValid.hasError) {
            uiStateFlow.value = uiStateFlow.value.copy(
                isError = false,
                message = isFieldValid.errorMessage,
                phoneOrEmail = value
            )
        } else {
            uiStateFlow.value = uiStateFlow.value.copy(
                isError = false,
                message = "",
                phoneOrEmail = value
            )
        }
    }
}
