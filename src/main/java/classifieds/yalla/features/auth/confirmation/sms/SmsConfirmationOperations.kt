package classifieds.yalla.features.auth.confirmation.sms

import android.app.Activity
import android.content.Intent
import app.factory.storage.TimerFormatter
import app.factory.storage.TimerState
import app.resources4.StringResources
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.auth.confirmation.sms.models.SmsResendBody
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.model3.User
import classifieds.yalla.model3.apirequests.VerifyUserBody
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dispatchers.CoroutineDispatchers
import events.SmsCodeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * SMS confirmation of a phone number: the code check, the resend and its countdown, and the SMS
 * User Consent flow that reads the code from the incoming SMS and posts it as a SmsCodeEvent.
 */
class SmsConfirmationOperations(
    private val apiManager: APIManagerType,
    private val userOperations: UserOperations,
    private val authInteractor: AuthInteractor,
    private val eventBus: EventBus,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val timerManager: TimerFormatter
) {

    /**
     * Registration and Cart flows log the confirmed user in and save the password to Google, as
     * the call confirmation does; other flows only replace the current user once verified.
     */
    suspend fun verifyUser(flow: PhoneConfirmationFlow, code: Int, resendToken: String, password: String?): User =
        withContext(coroutineDispatchers.io) {
            val user = apiManager.verifyUser(VerifyUserBody(code, resendToken))
            if (flow == PhoneConfirmationFlow.Registration || flow == PhoneConfirmationFlow.Cart) {
                with(authInteractor) { user.setupUser() }
                authInteractor.saveGoogleCredentials(user, password!!)
            } else if (user.verify != "waiting") {
                userOperations.setCurrentUser(user)
            }
            user
        }

    suspend fun smsResend(resendToken: String): User =
        withContext(coroutineDispatchers.io) { apiManager.smsResend(SmsResendBody(resendToken)) }

    /** One state a second for startValue seconds, like the call confirmation's resend timer. */
    fun startTimer(startValue: Int, countDown: Boolean): Flow<TimerState> = flow {
        for (remainTime in 1L..startValue) {
            emit(
                timerManager.createState(
                    start = remainTime,
                    delay = startValue,
                    isAttempt = countDown,
                    attemptFmt = StringResources.phone_verify__resend_sms_code_time,
                    retryFmt = StringResources.phone_verify__confirm_via_sms_time,
                    replacementTag = "{time}"
                )
            )
            delay(1_000)
        }
    }.flowOn(coroutineDispatchers.default)

    /** Starts listening for the confirmation SMS; the controller's receiver gets the broadcast. */
    fun startSmsRetriever(activity: Activity) {
        SmsRetriever.getClient(activity).startSmsUserConsent(null)
    }

    /** On a retrieved SMS, asks the user's consent to read it; the answer comes to handleActivityResult. */
    fun handleSmsRetrieved(activity: Activity, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val consentIntent = intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
        activity.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
    }

    /** True when the result is the SMS consent answer; an allowed SMS's code is posted. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != SMS_CONSENT_REQUEST) return false
        if (resultCode == Activity.RESULT_OK) {
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
            CODE_REGEX.find(message)?.value?.let { code ->
                eventBus.register(QueueRegistry.getQueue(SMS_CODE_QUEUE, SmsCodeEvent::class.java), SmsCodeEvent(code))
            }
        }
        return true
    }

    companion object {
        const val SMS_CODE_QUEUE = "SMS_CODE_EVENT"
        private const val SMS_CONSENT_REQUEST = 2323
        private val CODE_REGEX = Regex("\\d{5}")
    }
}
