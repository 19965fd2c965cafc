/*
 * Makes VK sign-in a single suspending call. awaitSignInResult starts the login and then waits on
 * a channel until handleSignInResult, fed from the host's activity results, sends a SignInResult.
 * An OK result with the VK request code goes to VKAuthListener, whose callbacks send Credential or
 * Failure. Other results send Empty or Canceled. The class also maps a credential to a SocialBody
 * and reports errors through a toast, analytics and an error recorder.
 */
package classifieds.yalla.features.auth.social.vk

import android.app.Activity
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthException
import classifieds.yalla.features.auth.social.SocialType
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getErrorMessage
import kotlinx.coroutines.channels.Channel
import app.resources4.StringResources
import activityresult.ActivityResultData
import signin.SignInResult
import toast.Toaster

class VKInteractor(
    private val signInInteractor: VKSignInLauncher,
    private val signInResultInteractor: VKAuthListener,
    private val resStorage: LocalizedResources,
    private val toaster: Toaster,
    private val authAnalytics: AuthAnalytics
) {

    companion object {
        // Request code of activity results coming from VK authorization
        private const val VK_REQUEST_CODE = 282
    }

    /**
     * This channel has no buffer, so trySend succeeds only while awaitSignInResult is suspended in
     * receive. A result that arrives with no caller waiting is dropped.
     */
    private val resultChannel = Channel<SignInResult>()

    private fun onVkAuthSuccess(accessToken: String, email: String?) {
        // A null email from VK is sent as an empty string.
        resultChannel.trySend(SignInResult.Credential(email ?: "", accessToken))
    }

    private fun onVkAuthFailure(authException: AuthException) {
        resultChannel.trySend(SignInResult.Failure(authException))
    }

    /**
     * Logs the failed login or sign-up under the VK type name with the error's message, then shows
     * and records the error through reportError.
     */
    suspend fun handleVKAuthError(login: Boolean, throwable: Throwable) {
        authAnalytics.loginOrSignSocial(login, SocialType.VK.name, throwable.getErrorMessage())
        reportError(throwable)
    }

    /**
     * The toast text depends on the error type: an AuthException shows its own message, a
     * BaseApiException shows errorMessage, and anything else shows the localized generic auth
     * error. In every case the exception is recorded afterwards.
     */
    fun reportError(e: Throwable) {
        when (e) {
            is AuthException -> toaster.showMessage(e.message)
            is BaseApiException -> toaster.showMessage(e.errorMessage)
            else -> toaster.showMessage(resStorage.getString(StringResources.auth_unexpected_error))
        }
        RxErrorReporter.recordException2(e, RxCrimeScene.create())
    }

    fun toSocialBody(credential: SignInResult.Credential): SocialBody {
        return SocialBody(socialId = SocialType.VK.id, accessToken = credential.accessToken, email = credential.email)
    }

    /**
     * Returns true when this result was consumed. RESULT_CANCELED sends Empty and returns true. An
     * unknown result code sends Canceled and returns false. RESULT_OK with another request code
     * also sends Canceled and returns false.
     */
    fun handleSignInResult(result: ActivityResultData): Boolean {
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
                resultChannel.trySend(SignInResult.Empty)
                return true
            }
            Activity.RESULT_OK -> Unit
            else -> {
                resultChannel.trySend(SignInResult.Canceled)
                return false
            }
        }

        // from here on result is RESULT_OK and needs to be handled
        return if (VK_REQUEST_CODE == result.requestCode) {
            signInResultInteractor.onAuthResult(
                result,
                { accessToken, email -> onVkAuthSuccess(accessToken, email) },
                { authException ->
                    onVkAuthFailure(authException)
                }
            )
            true
        } else {
            resultChannel.trySend(SignInResult.Canceled)
            false
        }
    }

    /**
     * If launchSignIn reports that no activity was available, this returns Canceled at once
     * instead of suspending on a result that cannot come.
     */
    suspend fun awaitSignInResult(): SignInResult {
        val noActivity = signInInteractor.launchSignIn()
        return if (noActivity) SignInResult.Canceled else resultChannel.receive()
    }
}
