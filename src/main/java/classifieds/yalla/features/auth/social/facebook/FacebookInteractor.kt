/*
 * Turns the Facebook login flow into one suspending call that yields a SignInResult.
 * awaitCredential starts the login and then waits on a channel. The later activity result arrives
 * through handleSignInResult, which either passes it to FacebookLoginCallback with the private
 * handlers or sends an outcome itself.
 */
package classifieds.yalla.features.auth.social.facebook

import android.app.Activity
import activityresult.ActivityResultData
import signin.SignInResult
import toast.Toaster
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
import com.lalafo.R

class FacebookInteractor(
        private val signInInteractor: FacebookLoginLauncher,
        private val signInResultInteractor: FacebookLoginCallback,
        private val resStorage: LocalizedResources,
        private val toaster: Toaster,
        private val authAnalytics: AuthAnalytics
) {

    /**
     * With rendezvous capacity, trySend delivers only while awaitCredential is suspended in
     * receive. A result sent with no waiting receiver is dropped, not buffered.
     */
    private val resultChannel = Channel<SignInResult>(Channel.RENDEZVOUS)

    private fun onLoginSuccess(accessToken: String, email: String?) {
        // A null email becomes an empty string, and the third Credential argument is always null
        // here.
        resultChannel.trySend(SignInResult.Credential(email ?: "", accessToken, null))
    }

    private fun onLoginError(authException: AuthException) {
        resultChannel.trySend(SignInResult.Failure(authException))
    }

    private fun onLoginCancel() {
       resultChannel.trySend(SignInResult.Empty)
    }

    suspend fun handleFBAuthError(isSignUp: Boolean, e: Throwable) {
        val message = getErrorMessage(e)
        // Analytics gets the provider label "FB" and the extracted message before the toast is
        // shown.
        authAnalytics.loginOrSignSocial(isSignUp, "FB", message)
        showError(e)
    }

    fun showError(e: Throwable) {
        // The toast text depends on the exception type: a Facebook error string for AuthException,
        // the server message for BaseApiException, and a generic string otherwise. Every branch
        // then records the exception.
        when (e) {
            is AuthException -> toaster.show(resStorage.getString(R.string.auth_facebook_error))
            is BaseApiException -> toaster.show(e.errorMessage)
            else -> toaster.show(resStorage.getString(R.string.auth_unexpected_error))
        }
        RxErrorReporter.recordException(e, RxCrimeScene.crimeScene())
    }

    fun toSocialBody(credential: SignInResult.Credential): SocialBody =
        SocialBody(SocialType.FACEBOOK.id, credential.token)

    fun handleSignInResult(facebookResultData: ActivityResultData): Boolean =
            with (facebookResultData) {
                // RESULT_OK leaves the outcome to the login callback, which later calls one of the
                // private handlers. RESULT_CANCELED sends Empty, and any other code sends Canceled
                // and returns false.
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        signInResultInteractor.login(
                            facebookResultData, this@FacebookInteractor::onLoginSuccess,
                            this@FacebookInteractor::onLoginError,
                            this@FacebookInteractor::onLoginCancel
                        )
                        true
                    }

                    Activity.RESULT_CANCELED -> {
                        resultChannel.trySend(SignInResult.Empty)
                        true
                    }

                    else -> {
                        resultChannel.trySend(SignInResult.Canceled)
                        false
                    }
                }

            }


   suspend fun awaitCredential(): SignInResult {
       // launchLogin returns true when no activity was available. In that case nothing was
       // started, so Canceled is returned without waiting on the channel.
       val facebookRequestPending = signInInteractor.launchLogin()
       return if (!facebookRequestPending) resultChannel.receive() else SignInResult.Canceled
    }


}
