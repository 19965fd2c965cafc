/*
 * Runs the SMS code confirmation screen. A five-digit code arrives either typed one digit at a
 * time or filled from an SMS event on the event bus, and it is checked with the server. After a
 * successful check, the screen routes onward according to the bundle's confirmation flow.
 * initWithBundle must run before onCreate and before any click handler, because they read the
 * lateinit bundle, and it seeds the resend count, call countdown and resend token. Two timers, one
 * for SMS resend and one for call resend, stream TimerState values into the shared uiState. Each
 * server call opens a progress dialog and closes it on both success and failure.
 */
package classifieds.yalla.features.auth.confirmation.sms

import android.app.Activity
import android.content.Intent
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthController
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationBundle
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationController
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import toast.Toaster
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import kotlinx.coroutines.flow.filterIsInstance
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportError
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.bonuses.poland.PolandBonusChecker
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import events.SmsCodeEvent
import results.ResultHandler
import com.lalafo.R.string as AppStrings
import app.factory.storage.TimerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SmsConfirmationPresenter(
    private val router: AppRouter,
    private val smsConfirmationOperations: SmsConfirmationOperations,
    private val phoneConfirmationOperations: PhoneCallConfirmationOperations,
    private val authAnalytics: AuthAnalytics,
    private val resultHandler: ResultHandler,
    private val phoneConformationAnalytics: SmsConfirmationViewState,
    private val polandBonusChecker: PolandBonusChecker,
    private val toaster: Toaster,
    private val resStorage: LocalizedResources,
    private val eventBus: EventBus
) : BasePresenter<SmsConfirmationView>(), BackPressHandler {

    private val mutableLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loading: StateFlow<Boolean> = mutableLoading
    fun getLoadingFlow(): StateFlow<Boolean> = loading

    /**
     * Reading this before initWithBundle throws UninitializedPropertyAccessException, and
     * onCreate, attachToView's handlers and every click handler read it.
     */
    private lateinit var bundle: SmsConfirmationBundle
    /**
     * Start value for the SMS timer; seeded from the "sms" source's resend field and replaced
     * after each successful SMS resend.
     */
    private var resendCount = 0
    /**
     * Empty means not seeded yet, since initWithBundle copies bundle values only while this is
     * empty; after an SMS resend it holds the response's tmpToken and is sent with verify and
     * resend calls.
     */
    private var resendToken = ""
    /**
     * Taken from confirmation.nextSource when a "call" source exists, otherwise stays 0, and
     * passed as the call timer's recallResendInterval.
     */
    private var callCountdown = 0
    /**
     * These flags stop attachToView from launching a second timer collector when the view attaches
     * again.
     */
    private var smsTimerStarted = false
    private var callTimerStarted = false

    /**
     * All screen state lives here, and every update copies the current value so fields set
     * elsewhere are kept.
     */
    private val mutableUiState = MutableStateFlow(SmsConfirmationState())
    val uiState: StateFlow<SmsConfirmationState> = mutableUiState

    private fun showProgressDialog() {
        router.showDialog(
            ProgressDialogScreen(
                ProgressDialogBundle(
                    message = AppStrings.all_loading,
                    isCancelable = true
                )
            )
        )
    }

    /**
     * If unauthorisedKey is set, this goes to main_screen with a splash bundle and skips both
     * onSuccess and result delivery; otherwise onSuccess runs first (closing auth by default) and
     * then the authBundle goes to resultHandler under its own requestCode.
     */
    private fun handleAuthResult(
        authBundle: AuthBundle,
        onSuccess: () -> Unit = { router.closeAuth() }
    ) {
        if (authBundle.unauthorisedKey) {
            router.navigateWithKey("main_screen", SplashScreenBundle())
        } else {
            onSuccess()
            resultHandler.handleResult(authBundle.requestCode, authBundle)
        }
    }

    private fun startCallTimer() {
        // Returns before setting the flag, so when canStartCallTimer reports false the next attach
        // tries again.
        if (!uiState.value.canStartCallTimer()) return
        callTimerStarted = true
        viewScope.launch {
            phoneConfirmationOperations.startCallResendTimer(
                recallResendInterval = callCountdown,
                isCallScreen = false
            ).collect {
                mutableUiState.value = uiState.value.copy(callTimer = it)
            }
        }
    }

    /**
     * Counts down from resendCount, and each emitted TimerState replaces smsTimer in the state.
     */
    private fun startSmsTimer() {
        smsTimerStarted = true
        viewScope.launch {
            smsConfirmationOperations.startTimer(
                startValue = resendCount,
                countDown = true
            ).collect {
                mutableUiState.value = uiState.value.copy(smsTimer = it)
            }
        }
    }

    fun attachToView(view: SmsConfirmationView) {
        super.onAttachView(view)
        // Tracked on every attach, not only the first.
        phoneConformationAnalytics.trackShown()

        if (!smsTimerStarted) startSmsTimer()
        if (!callTimerStarted) startCallTimer()

        // Fills the five code digits from a received SMS and submits them.
        viewScope.launch {
            // The event code needs at least five characters or indexing throws, and any extra
            // characters are ignored; onConfirmClicked then reads the code back from the updated
            // state.
            eventBus.observe(QueueRegistry.getQueue(SmsConfirmationOperations.SMS_CODE_QUEUE, SmsCodeEvent::class.java)).filterIsInstance<SmsCodeEvent>().collect {
                mutableUiState.value = uiState.value.copy(
                    digit1 = it.code[0].toString(),
                    digit2 = it.code[1].toString(),
                    digit3 = it.code[2].toString(),
                    digit4 = it.code[3].toString(),
                    digit5 = it.code[4].toString()
                )
                onConfirmClicked()
            }
        }
    }

    fun onCallClicked() {
        viewScope.launch {
            // Registration and Cart count as "authorization" and every other flow counts as
            // "edit_profile".
            val source = if (bundle.flow == PhoneConfirmationFlow.Registration ||
                bundle.flow == PhoneConfirmationFlow.Cart
            ) "authorization" else "edit_profile"
            authAnalytics.confirmByPhone("sms_validation", source)

            exceptionsHandler({
                showProgressDialog()
                val user = phoneConfirmationOperations.callResend(resendToken)
                router.closeProgressDialog()

                // The first "call" source in the response supplies the resend count written into
                // every call source of the bundle's confirmation, and 0 is used when none is
                // found; for example, bundle resend 2 and response resend 1 give the next screen
                // 1.
                val nextSource = user.confirmation?.sources?.firstOrNull {
                    it.type == "call"
                }

                val newConfirmation = bundle.confirmation.copy(
                    sources = bundle.confirmation.sources.map {
                        if (it.type == "call") {
                            it.copy(
                                resend = nextSource?.resend ?: 0
                            )
                        } else it
                    }
                )

                router.navigateToScreen(
                    PhoneCallConfirmationScreen(
                        args = PhoneCallConfirmationBundle(
                            flow = bundle.flow,
                            confirmation = newConfirmation,
                            resendToken = user.tmpToken.orEmpty(),
                            mobile = bundle.mobile,
                            password = bundle.password,
                            authBundle = bundle.authBundle
                        )
                    )
                )
            }, {
                // Every failure is reported, but only API exceptions show a toast, so other errors
                // leave the user with just the closed dialog.
                router.closeProgressDialog()
                it.reportError(RxCrimeScene.capture())
                if (it is BaseApiException) toaster.showError(it.message)
            })
        }
    }

    /**
     * The digit is stored first so that code() sees it; the confirm button then enables only when
     * code() has exactly five characters, and any edit clears the error message.
     */
    fun onFirstDigitEntered(code: String) {
        mutableUiState.value = uiState.value.copy(digit1 = code)
        mutableUiState.value = uiState.value.copy(
            isConfirmEnabled = uiState.value.code().length == 5,
            errorMessage = ""
        )
    }

    fun onSecondDigitEntered(code: String) {
        mutableUiState.value = uiState.value.copy(digit2 = code)
        mutableUiState.value = uiState.value.copy(
            isConfirmEnabled = uiState.value.code().length == 5,
            errorMessage = ""
        )
    }

    fun onThirdDigitEntered(code: String) {
        mutableUiState.value = uiState.value.copy(digit3 = code)
        mutableUiState.value = uiState.value.copy(
            isConfirmEnabled = uiState.value.code().length == 5,
            errorMessage = ""
        )
    }

    fun onFourthDigitEntered(code: String) {
        mutableUiState.value = uiState.value.copy(digit4 = code)
        mutableUiState.value = uiState.value.copy(
            isConfirmEnabled = uiState.value.code().length == 5,
            errorMessage = ""
        )
    }

    fun onFifthDigitEntered(code: String) {
        mutableUiState.value = uiState.value.copy(digit5 = code)
        mutableUiState.value = uiState.value.copy(
            isConfirmEnabled = uiState.value.code().length == 5,
            errorMessage = ""
        )
    }

    /**
     * Routes through attachToView, which calls the base onAttachView itself, so base attach logic
     * still runs once.
     */
    override fun onAttachView(view: SmsConfirmationView) {
        attachToView(view as SmsConfirmationView)
    }

    override fun onBackPressed(): Boolean {
        router.goBack()
        return true
    }

    override fun onCreate() {
        super.onCreate()

        // Timers reset to a fresh TimerState and mobile comes from the bundle; isCallAvailable is
        // copied onto itself so the value set by initWithBundle survives.
        mutableUiState.value = uiState.value.copy(
            isCallAvailable = uiState.value.isCallAvailable,
            mobile = bundle.mobile,
            callTimer = TimerState(),
            smsTimer = TimerState()
        )
    }

    fun onConfirmClicked() {
        val code = uiState.value.code()
        // Only a code of exactly five characters goes on to the server.
        if (code.isEmpty() || code.length != 5) return

        viewScope.launch {
            exceptionsHandler({
                showProgressDialog()
                // toInt drops leading zeros, so "01234" is sent as 1234.
                smsConfirmationOperations.verifyUser(
                    flow = bundle.flow,
                    code = code.toInt(),
                    resendToken = resendToken,
                    password = bundle.password
                )
                router.closeProgressDialog()

                // A success is tracked with an empty error string, while failures are tracked with
                // the server's first error message.
                phoneConformationAnalytics.trackConfirmation(bundle.mobile, "", bundle.flow)
                when (bundle.flow) {
                    // Registration and Cart require a non-null authBundle, because the !! throws
                    // otherwise.
                    PhoneConfirmationFlow.Registration -> handleAuthResult(bundle.authBundle!!)
                    PhoneConfirmationFlow.Cart -> {
                        // Cart passes the three confirmation controller classes to replaceStack
                        // instead of closing auth, and it does this only when the key is
                        // authorised.
                        handleAuthResult(bundle.authBundle!!) {
                            router.replaceStack(
                                setOf(
                                    AuthController::class,
                                    SmsConfirmationController::class,
                                    PhoneCallConfirmationController::class
                                )
                            )
                        }
                    }

                    // Supplier shows the saved message, goes back, and then hands bundle.extra to
                    // resultHandler under bundle.requestCode.
                    PhoneConfirmationFlow.Supplier -> {
                        toaster.showSuccess(
                            resStorage.getString(AppStrings.edit_profile__your_data_has_been_saved_successfully)
                        )
                        router.goBack()
                        resultHandler.handleResult(bundle.requestCode, bundle.extra)
                    }

                    // Default shows the saved message and closes auth without delivering any
                    // result.
                    PhoneConfirmationFlow.Default -> {
                        toaster.showSuccess(
                            resStorage.getString(AppStrings.edit_profile__your_data_has_been_saved_successfully)
                        )
                        router.closeAuth()
                    }
                }
            }, {
                router.closeProgressDialog()
                it.reportError(RxCrimeScene.capture())
                // Only API exceptions set the inline error and track the failed confirmation, and
                // that error is cleared again by the next digit edit.
                if (it is BaseApiException) {
                    val error = it.firstErrorMsg
                    mutableUiState.value = uiState.value.copy(
                        errorMessage = error
                    )
                    phoneConformationAnalytics.trackConfirmation(bundle.mobile, error, bundle.flow)
                }
            })
        }
    }

    fun onSmsResendClicked() {
        viewScope.launch {
            exceptionsHandler({
                showProgressDialog()
                val user = smsConfirmationOperations.smsResend(resendToken)
                router.closeProgressDialog()
                phoneConformationAnalytics.trackResend()

                val nextSource = user.confirmation?.sources?.firstOrNull {
                    it.type == "sms"
                }
                // Missing "sms" source gives 0 and a null tmpToken gives an empty token, and that
                // empty token would let a later initWithBundle re-seed state from a bundle.
                resendCount = nextSource?.resend ?: 0
                resendToken = user.tmpToken ?: ""
                // Both timers start again without their flag checks, although the call timer is
                // still subject to canStartCallTimer.
                startSmsTimer()
                startCallTimer()
            }, {
                router.closeProgressDialog()
                it.reportError(RxCrimeScene.capture())
                if (it is BaseApiException) toaster.showError(it.message)
            })
        }
    }

    fun forwardActivityResult(activity: Activity, intent: Intent) {
        // Hands the activity result to the operations object's SMS retrieval handling.
        smsConfirmationOperations.handleSmsRetrieved(activity, intent)
    }

    fun initWithBundle(bundle: SmsConfirmationBundle) {
        this.bundle = bundle
        if (resendToken.isEmpty()) {
            val sources = bundle.confirmation.sources
            sources.forEach {
                when (it.type) {
                    "sms" -> {
                        this.resendCount = it.resend
                    }

                    "call" -> {
                        // The countdown comes from confirmation.nextSource, not from the call
                        // source's own resend field, and the call option becomes available only
                        // when a "call" source exists.
                        this.callCountdown =
                            bundle.confirmation.nextSource ?: 0
                        mutableUiState.value = uiState.value.copy(isCallAvailable = true)
                    }
                }
            }
            // Stored last, so an empty bundle token keeps resendToken empty and the next call
            // seeds again.
            this.resendToken = bundle.resendToken
        }

        // Runs on every call, even when seeding is skipped, and it passes the bundle's token
        // rather than the current resendToken.
        phoneConfirmationOperations.saveConfirmationState(
            bundle.flow,
            bundle.password,
            bundle.authBundle,
            bundle.resendToken,
            bundle.extra
        )
    }
}
