/*
 * Runs a Google sign-in prompt only when a timestamp kept in preferences permits it, then routes
 * the outcome. beginSignIn checks isNotAllowedToRequest, asks googleAuthInteractor for a sign-in
 * with a dialog, and handles each SignInResult case. A cancel stores the current time. A failure
 * goes to analytics, error reporting, logging and the error display. A credential becomes a social
 * body for authInteractor. The stored time under LAST_TIME_REQUESTED_KEY is the only state shared
 * between calls.
 */
package classifieds.yalla.features.auth.social.google

import androidx.datastore.preferences.core.longPreferencesKey
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportException
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import classifieds.yalla.shared.getErrorMessage
import java.util.concurrent.TimeUnit
import signin.SignInResult

class GoogleSilentSignInInteractor(
  private val googleAuthInteractor: GoogleAuthInteractor,
  private val authInteractor: AuthInteractor,
  private val authAnalytics: AuthAnalytics,
  private val dataStorage: PreferencesDataSource,
) {

  // A request is blocked for 24 hours after the last stored request time, and also when no time is stored.
  private suspend fun isNotAllowedToRequest(): Boolean {
    val lastTimeRequested = dataStorage.read(LAST_TIME_REQUESTED_KEY)
    if (lastTimeRequested != null) {
      val diffHours =
        TimeUnit.MILLISECONDS.toHours(
          System.currentTimeMillis() - lastTimeRequested
        )
      // toHours truncates, so a request made 23.9 hours ago counts as 23 and stays blocked, while
      // one made 30 hours ago returns false.
      return diffHours < 24
    }
    return true
  }

  suspend fun beginSignIn() {
    // Negates the check, so the true branch runs only when a time is stored and at least 24 whole
    // hours have passed.
    when (!isNotAllowedToRequest()) {
      true -> {
        when (val result = googleAuthInteractor.beginSignIn(showDialog = true)) {
          // Remember when the user dismissed the prompt so it is not shown again too soon.
          SignInResult.Canceled -> dataStorage.write(
            LAST_TIME_REQUESTED_KEY,
            System.currentTimeMillis()
          )

          is SignInResult.Failure -> run {
            // The failure is recorded in analytics before it is reported, logged and shown to the
            // user.
            authAnalytics.loginOrSignSocial(
              true,
              "G",
              result.exception.getErrorMessage()
            )
            reportException(result.exception, RxCrimeScene.capture())
            googleAuthInteractor.logError(result.exception)
            googleAuthInteractor.showAuthError(result.exception)
          }

          is SignInResult.Credential -> googleAuthInteractor.toSocialBody(result).run {
            // Analytics is recorded only after signInWithSocial returns, so an exception from it
            // skips the event and leaves beginSignIn.
            authInteractor.signInWithSocial(this)
            authAnalytics.loginOrSignSocial(
              true,
              "G",
            )
          }

          // Empty neither stores a time nor reports anything.
          SignInResult.Empty -> Unit
        }
      }

      else -> Unit
    }
  }
  companion object {
    /**
     * Holds epoch milliseconds from System.currentTimeMillis.
     */
    private val LAST_TIME_REQUESTED_KEY = longPreferencesKey("LAST_TIME_REQUESTED")
  }
}
