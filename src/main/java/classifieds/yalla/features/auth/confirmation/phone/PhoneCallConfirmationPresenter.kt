/*
 * Drives a phone-call confirmation screen: it shows the number, runs a countdown before another
 * call can be requested, and lets the user request a new call or switch to SMS confirmation.
 * initialize must run before the view attaches, because onAttachView reads the lateinit bundle.
 * The first initialize copies the resend token and call delay out of the bundle. A successful call
 * resend replaces both and restarts the countdown. Each resend action shows a progress dialog,
 * then calls navigateBack once the request ends, whether it succeeds or fails.
 */
package classifieds.yalla.features.auth.confirmation.phone

import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationBundle
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationOperations
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationScreen
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.resources4.StringResources
import app.factory.storage.TimerState

class PhoneCallConfirmationPresenter(
    private val router: AppRouter,
    private val phoneConfirmationOperations: PhoneCallConfirmationOperations,
    private val smsConfirmationOperations: SmsConfirmationOperations,
    private val authAnalytics: AuthAnalytics,
    private val phoneConformationAnalytics: PhoneCallConfirmationAnalytics
) : BasePresenter<PhoneCallConfirmationView>(), BackPressHandler {

    /**
     * Set only when the bundle's sources include an "sms" entry; it drives the loading flag and
     * the call details shown on attach.
     */
    private var hasSmsSource = false
    private lateinit var bundle: PhoneCallConfirmationBundle
    private var resendDelay: Int = 0
    /**
     * While empty, initialize still reads the bundle's sources; once it is set, later initialize
     * calls keep the current delay and token.
     */
    private var resendToken: String = ""
    private var nextSource = 0

    /**
     * Last status from the countdown, kept so a re-attached view shows it right away.
     */
    private var callState: TimerState? = null
    /**
     * Stops a second countdown from starting while one is already collecting.
     */
    private var callTimerStarted = false

    override fun onAttachView(view: PhoneCallConfirmationView) {
        super.onAttachView(view)

        phoneConformationAnalytics.logSmsValidation()
        view.showPhoneNumber(bundle.mobile)
        view.setLoading(hasSmsSource)

        showCallStatusIfNeeded()

        // After a detach cancels the countdown, the flag is false again, so the next attach starts
        // a new countdown from resendDelay, the full delay, not the remaining time.
        if (!callTimerStarted) {
            startCallTimer()
        }

        // Restore the last timer state after the view is re-attached
        callState?.let(view::showCallState)
    }

    private fun showCallStatusIfNeeded() {
        if (hasSmsSource)
            view?.showCallDetails(TimerState(true, ""))
    }

    private fun showProgressDialog() {
        router.navigateToScreen(ProgressDialogScreen(ProgressDialogBundle(StringResources.all_loading, true)))
    }

    private fun startCallTimer() {
        // Set before launching so that an attach during the countdown skips starting another one.
        callTimerStarted = true
        viewScope.launch {
            // Each emitted status is cached first, so the value replayed on re-attach matches what
            // the view last saw.
            phoneConfirmationOperations.startCallResendTimer(resendDelay, true).collect { status ->
                callState = status
                view?.showCallState(status)
            }
        }.invokeOnCompletion { cause ->
            // A countdown cancelled with the view is started again on the next attach.
            if (cause is CancellationException) callTimerStarted = false
        }
    }

    override fun onBackPressed(): Boolean {
        // Back leaves the whole confirmation flow and is always reported as handled.
        router.popToRoot()
        return true
    }

    fun onRecallClicked() {
        viewScope.launch {
            // Registration and Cart flows are reported as "authorization"; every other flow is
            // reported as "edit_profile".
            val action = when (bundle.flow) {
                PhoneConfirmationFlow.Registration, PhoneConfirmationFlow.Cart -> "authorization"
                else -> "edit_profile"
            }
            authAnalytics.confirmByPhone("call_validation", action)
            exceptionsHandler(
                {
                    showProgressDialog()
                    val response = phoneConfirmationOperations.callResend(resendToken)
                    // Runs as soon as the response arrives, before the response is read, to leave
                    // the progress dialog.
                    router.navigateBack()
                    // Takes the new wait from the response's "call" source. If that source is
                    // missing, the delay becomes 0 and the new countdown starts at zero.
                    resendDelay = response.confirmation?.sources?.find {
                        it.type == "call"
                    }?.resend ?: 0
                    // A null token becomes empty, so a later initialize would read the bundle's
                    // sources again.
                    resendToken = response.tmpToken.orEmpty()
                    startCallTimer()
                },
                {
                    // The failure path also closes the dialog. Only API exceptions reach the user
                    // as a message; all failures are logged.
                    router.navigateBack()
                    RxErrorReporter.logThrowable(it, RxCrimeScene.finalCrimeScene())
                    if (it is BaseApiException)
                        view?.showInfoMessage(it.message)
                }
            )
        }
    }

    fun onSmsResendClicked() {
        viewScope.launch {
            val action = when (bundle.flow) {
                PhoneConfirmationFlow.Registration, PhoneConfirmationFlow.Cart -> "authorization"
                else -> "edit_profile"
            }
            authAnalytics.confirmBySms(action)
            exceptionsHandler(
                {
                    showProgressDialog()
                    val response = smsConfirmationOperations.smsResend(resendToken)
                    router.navigateBack()
                    // The server's "sms" entry, if any, supplies the new resend wait for the SMS
                    // screen.
                    val sms = response.confirmation?.sources?.find {
                        it.type == "sms"
                    }
                    // Only the "sms" source gets a new resend value (0 when the response has
                    // none); other sources are copied unchanged.
                    val sources = bundle.confirmation.sources.map {
                        if (it.type == "sms")
                            it.copy(resend = sms?.resend ?: 0)
                        else it
                    }
                    // Returns to the SMS screen with the fresh token and updated sources, keeping
                    // the bundle's password, flow and auth data.
                    router.popToScreen(
                        SmsConfirmationScreen(
                            SmsConfirmationBundle(
                                password = bundle.password,
                                resendToken = response.tmpToken.orEmpty(),
                                mobile = bundle.mobile,
                                flow = bundle.flow,
                                confirmation = bundle.confirmation.copy(sources = sources),
                                authBundle = bundle.authBundle
                            )
                        )
                    )
                },
                {
                    router.navigateBack()
                    RxErrorReporter.logThrowable(it, RxCrimeScene.finalCrimeScene())
                    if (it is BaseApiException)
                        view?.showInfoMessage(it.message)
                }
            )
        }
    }

    fun initialize(bundle: PhoneCallConfirmationBundle) {
        this.bundle = bundle
        // Sources are read only once; later calls keep the current resend state
        if (resendToken.isEmpty()) {
            for (source in bundle.confirmation.sources) {
                when (source.type) {
                    "call" -> resendDelay = source.resend
                    "sms" -> {
                        // A missing nextSource is stored as 0.
                        this.nextSource = bundle.confirmation.nextSource ?: 0
                        hasSmsSource = true
                    }
                }
            }
            resendToken = bundle.resendToken
        }
        // Runs on every initialize and saves the bundle's own token, not the one a resend may have
        // stored in resendToken.
        phoneConfirmationOperations.saveConfirmationState(
            bundle.flow,
            bundle.password,
            bundle.authBundle,
            bundle.resendToken,
            bundle.extra
        )
    }
}
