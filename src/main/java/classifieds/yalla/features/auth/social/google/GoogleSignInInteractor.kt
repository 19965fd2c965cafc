/*
 * Drives Google One Tap sign-in on the current activity. buildSignInRequest and createSignInClient
 * prepare the request and a client wrapper. startSignIn then awaits beginSignIn and launches the
 * chooser under the caller's request code, and onActivityResult turns the returned result into a
 * SignInResult through the same wrapper. getStoredCredential reads an already signed-in account
 * instead, and handleSignInError turns Play services or recoverable auth errors into a dialog,
 * toast or recovery screen.
 */
package classifieds.yalla.features.auth.social.google

import activityresult.ActivityResultData
import signin.SignInResult
import android.content.IntentSender
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.RandomUtils.prependRandomSalt
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import analytics.events.Strings
import kotlinx.coroutines.tasks.await
import app.resources4.StringResources
import app.logging.AppLogger
import provider.ActivityProvider
import toast.Toaster

class GoogleSignInInteractor(
    private val resStorage: LocalizedResources,
    private val activityProvider: ActivityProvider,
    private val toaster: Toaster
) : BaseGoogleSignInInteractor() {
    fun createSignInClient(): OneTapCredentialExtractor? {
        // Without an activity no client can be made, so callers get null.
        val activity = activityProvider.activity ?: return null
        val signInClient = Identity.getSignInClient(activity)

        return OneTapCredentialExtractor(signInClient)
    }

    fun getStoredCredential(): SignInResult? {
        // A missing activity yields Canceled, while an account lacking permissions or a token
        // yields null.
        val activity = activityProvider.activity ?: return SignInResult.Canceled

        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity)
        val hasPermissions = GoogleSignIn.hasPermissions(
            googleSignInAccount,
            *GoogleSignInOptions.DEFAULT_SIGN_IN.scopeArray
        )

        // The account must hold the default sign-in scopes and a non-null id token. A missing
        // email falls back to an empty string.
        return if (hasPermissions && googleSignInAccount != null && googleSignInAccount.idToken != null) {
            val idToken = googleSignInAccount.idToken
            val email = googleSignInAccount.email ?: ""
            SignInResult.Credential(email, idToken, null)
        } else null
    }

    /**
     * Asks for both saved passwords and Google id tokens. The nonce is the current time in
     * milliseconds with a random salt prepended, so each built request gets a fresh one. Auto
     * select lets a single match be picked without a prompt.
     */
    fun buildSignInRequest(filterByAuthorizedAccounts: Boolean): BeginSignInRequestHolder {
        val signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(resStorage.getString(Strings.google_server_client_id))
                    .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
                    .setNonce(prependRandomSalt(System.currentTimeMillis().toString()))
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        return BeginSignInRequestHolder(signInRequest)
    }

    /**
     * Runs inside handleException. A null extractor or a result without a credential both give
     * Canceled.
     */
    suspend fun onActivityResult(result: ActivityResultData, holder: OneTapCredentialExtractor?): SignInResult = handleException {
        val credential = holder?.getCredentialFromResult(result)

        if (credential == null) {
            SignInResult.Canceled
        } else {
            val idToken = credential.googleIdToken
            val id = credential.id
            val password = credential.password
            // The id token and password are passed on as found, so either may be null.
            SignInResult.Credential(id, idToken, password)
        }
    }

    fun handleSignInError(e: Throwable) {
        val activity = activityProvider.activity ?: return

        when (e) {
            is GooglePlayServicesAvailabilityException -> {
                e.apply {
                    // If Google Play services is not available or needs update.
                    val googleApiAvailability = GoogleApiAvailability.getInstance()
                    // Play services is checked again on the activity, and nothing is shown when it
                    // reports SUCCESS.
                    val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)

                    if (resultCode != ConnectionResult.SUCCESS) {
                        if (googleApiAvailability.isUserResolvableError(resultCode)) {
                            // The dialog is built from the exception's connectionStatusCode, not
                            // from resultCode.
                            googleApiAvailability.getErrorDialog(
                                activity,
                                connectionStatusCode,
                                REQUEST_PLAY_SERVICES_AVAILABILITY
                            )?.show() // shows Google Play alert, e.g. leads to Google Play update screen
                        } else {
                            toaster.show(resStorage.getString(StringResources.auth__this_device_is_not_supported))
                        }
                    }
                }
            }

            // Recover from this error made by Google Sign-In API through user action.
            is UserRecoverableAuthException -> {
                e.apply {
                    // Without a recovery intent there is nothing to launch.
                    val intent = intent ?: return
                    activity.startActivityForResult(intent, REQUEST_USER_RECOVERABLE_AUTH)
                }
            }
        }
    }

    /**
     * Request codes for the two recovery screens started by handleSignInError.
     */
    companion object {
        private const val REQUEST_USER_RECOVERABLE_AUTH = 301
        private const val REQUEST_PLAY_SERVICES_AVAILABILITY = 302
    }

    /**
     * Returns silently without an activity. Only SendIntentException is caught, logged and
     * rethrown as GoogleOneTapSignInCouldntGetException, so failures of beginSignIn itself reach
     * the caller unchanged.
     */
    suspend fun startSignIn(requestCode: Int, holder: OneTapCredentialExtractor, requestHolder: BeginSignInRequestHolder) {
        val activity = activityProvider.activity ?: return

        try {
            val result: BeginSignInResult = holder.getSignInClient()
                .beginSignIn(requestHolder.request)
                .await()

            // The chooser's answer comes back to the activity under requestCode, ready for
            // onActivityResult.
            activity.startIntentSenderForResult(
                result.pendingIntent.intentSender, requestCode, null,
                /*flagsMask=*/0, /*flagsValues=*/0, /*extraFlags=*/0, null
            )
        } catch (e: IntentSender.SendIntentException) {
            AppLogger.log("Couldn't start One Tap UI: ${e.localizedMessage}")
            throw GoogleOneTapSignInCouldntGetException(e.localizedMessage)
        }
    }
}
