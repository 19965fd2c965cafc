/*
 * Drives phone-call confirmation by merging two sources of confirmed users: results pushed into
 * storage and results from polling the backend. Each confirmed result then updates the session or
 * current user and clears the stored confirmation state. The class also stores confirmation data,
 * asks the backend to call again, builds a once-per-second countdown for the resend text, and
 * signals logout before call verification starts. Storage is the shared state:
 * saveConfirmationState fills it, and callStatus queries the backend with the resend token from
 * each check request it emits.
 */
package classifieds.yalla.features.auth.confirmation.phone

import auth.confirmation.data.CallConfirmedData
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.features.auth.confirmation.phone.models.CallResendBody
import classifieds.yalla.features.auth.confirmation.sms.models.PhoneConfirmationFlow
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.shared.presentation.model.Extra
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.resources4.StringResources
import app.factory.storage.TimerFormatter
import app.factory.storage.TimerState

class PhoneCallConfirmationOperations(
    private val apiManager: APIManagerType,
    private val phoneCallConfirmationStorage: PhoneCallConfirmationStorage,
    private val authInteractor: AuthInteractor,
    private val userOperations: UserOperations,
    private val timerManager: TimerFormatter,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    // Emits the confirmed data only once the backend reports the user as verified; failures are swallowed.
    private fun callStatus(): Flow<CallConfirmedData> = phoneCallConfirmationStorage
        .onCheckVerificationStatusUserByCallStream()
        .flatMapConcat { data ->
            try {
                val user = apiManager.callStatus(data.resendToken)
                // Only the exact status "verified" produces an item. Any other status finishes
                // this check with no emission, so a still-pending call yields nothing until
                // storage emits another check request.
                if (user.verify == "verified") flowOf(CallConfirmedData(user, data.flow, data.password, data.authBundle, data.extra)) else emptyFlow()
            } catch (e: Exception) {
                // A failed request also yields an empty flow, so a single network error does not
                // end the merged stream.
                emptyFlow()
            }
        }

    suspend fun callResend(token: String) = withContext(coroutineDispatchers.io) { apiManager.callResend(CallResendBody(token)) }

    fun onVerifyUserByCallStream(): Flow<CallConfirmedData> = merge(
        phoneCallConfirmationStorage.onVerifyUserByCallStream(),
        callStatus()
    ).flatMapConcat { callData ->
        if (callData.flow == PhoneConfirmationFlow.Registration || callData.flow == PhoneConfirmationFlow.Cart) {
            // Registration and Cart flows set up a fresh session and save credentials.
            // callData.password must be set for these two flows, or the non-null assertion throws.
            with(authInteractor) { callData.user.setupUser() }
            authInteractor.saveGoogleCredentials(callData.user, callData.password!!)
        } else if (callData.user.verify != "waiting") {
            userOperations.setCurrentUser(callData.user)
        }
        flowOf(callData)
    }.onEach {
        // Runs after each delivered confirmation, so stored state is reset once a result has
        // passed through.
        phoneCallConfirmationStorage.clear()
    }.flowOn(coroutineDispatchers.io)

    fun saveConfirmationState(flow: PhoneConfirmationFlow, phone: String?, authBundle: AuthBundle?, resendToken: String, extra: Extra?) {
        phoneCallConfirmationStorage.setConfirmationData(flow, phone, authBundle, resendToken, extra)
    }

    fun startCallResendTimer(recallResendInterval: Int, isCallScreen: Boolean): Flow<TimerState> = flow {
        // remainTime counts up from 1 to recallResendInterval, one state per second. For example,
        // an interval of 3 emits states for 1, 2 and 3 over about three seconds. An interval of 0
        // or less gives an empty range and emits nothing.
        for (remainTime in 1L..recallResendInterval) {
            emit(
                timerManager.createState(
                    start = remainTime,
                    delay = recallResendInterval,
                    isAttempt = isCallScreen,
                    attemptFmt = StringResources.phone_verify__repeat_call_code_time,
                    retryFmt = StringResources.phone_verify__confirm_via_call_time,
                    replacementTag = if (isCallScreen) "{call_resend}" else "{time}"
                )
            )
            delay(1_000)
        }
    }.flowOn(coroutineDispatchers.default)

    suspend fun startVerifyByCall() {
        withContext(coroutineDispatchers.io) {
            // Runs on the io dispatcher so the caller's thread is not blocked.
            userOperations.notifyLoggedOut()
        }
    }
}
