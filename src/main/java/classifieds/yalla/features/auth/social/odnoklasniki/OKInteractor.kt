/*
 * Turns the OK login flow into a suspend call through a channel of SignInResult. awaitSignIn
 * starts authorization via OKAuthLauncher and waits on the channel. handleSignInResult, fed the
 * activity result, sends Canceled or Empty itself, or hands the result to OKAuthListener. The
 * listener's callbacks, handleAccessToken and handleAuthException, send a Credential or a Failure.
 * Errors become toasts and are reported.
 */
package classifieds.yalla.features.auth.social.odnoklasniki

import android.app.Activity
import app.resources4.StringResources
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthException
import classifieds.yalla.features.auth.social.SocialType
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportException
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getErrorMessage
import kotlinx.coroutines.channels.Channel
import activityresult.ActivityResultData
import signin.SignInResult
import toast.Toaster

class OKInteractor(
  private val resStorage: LocalizedResources,
  private val toaster: Toaster,
  private val authAnalytics: AuthAnalytics,
  private val signInInteractor: OKAuthLauncher,
  private val signInResultInteractor: OKAuthListener,
) {

  /**
   * With no capacity given this is a rendezvous channel, so trySend succeeds only while
   * awaitSignIn is suspended in receive. A result sent with no waiting caller is dropped, and
   * every send here ignores its result.
   */
  private val signInChannel = Channel<SignInResult>()

  private fun handleAccessToken(accessToken: String, config: String?) {
    // A null config becomes an empty string before the Credential is built.
    val credentialSnapshot =
      SignInResult.Credential(config ?: "", accessToken, null)
    signInChannel.trySend(
      element = credentialSnapshot
    )
  }

  private fun handleAuthException(authException: AuthException) {
    val failure = SignInResult.Failure(authException)
    signInChannel.trySend(failure)
  }

  suspend fun handleOKAuthError(isSilent: Boolean, throwable: Throwable) {
    authAnalytics.loginOrSignSocial(
      isSilent,
      "OK",
      throwable.getErrorMessage(),
    )
    showError(throwable)
  }

  fun showError(e: Throwable) {
    // The toast text comes from the exception's own message for the two known types, else from a
    // localized generic error. The exception is reported in every case.
    when (e) {
      is AuthException -> toaster.showError(e.message)
      is BaseApiException -> toaster.showError(e.errorMessage)
      else -> toaster.showError(resStorage.getString(StringResources.auth_unexpected_error))
    }
    reportException(e, RxCrimeScene.capture())
  }

  fun buildSocialBody(credential: SignInResult.Credential): SocialBody =
    SocialBody(
      SocialType.OK.id,
      credential.accessToken,
    )

  // Returns true when the result was consumed and an outcome is (or will be) delivered to the channel.
  fun handleSignInResult(result: ActivityResultData): Boolean {
    return when (result.resultCode) {
      Activity.RESULT_CANCELED -> {
        signInChannel.trySend(SignInResult.Canceled)
        true
      }

      Activity.RESULT_OK -> {
        when {
          // Only request codes that the listener recognizes are forwarded. The outcome then
          // arrives through the two callbacks.
          signInResultInteractor.isSupported(result.requestCode) -> run {
            signInResultInteractor.onAuthResult(
              result,
              ::handleAccessToken,
              ::handleAuthException,
            )
            true
          }

          else -> {
            // An OK result with an unrecognized request code still wakes a waiting caller with
            // Empty, but reports the result as not consumed.
            signInChannel.trySend(SignInResult.Empty)
            false
          }
        }
      }

      else -> {
        signInChannel.trySend(SignInResult.Empty)
        false
      }
    }
  }

  suspend fun awaitSignIn(): SignInResult {
    return when {
      // A true return means no activity was available, so Empty comes back without waiting.
      // Otherwise the launch happens before receive, and the caller suspends until
      // handleSignInResult or a callback sends an outcome.
      signInInteractor.launchOkAuth() -> SignInResult.Empty
      else -> signInChannel.receive()
    }
  }
}
