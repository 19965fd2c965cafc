/*
 * Gets a Google ID token through the androidx Credential Manager and maps it to a SignInResult.
 * getCredentialManager builds a manager from the current activity. basicGoogleSign and
 * getLastSignedInAccount each build a one-option request and pass it to startSignIn, which asks
 * the current activity for a credential. The credential then goes to parseCredential. A user
 * cancellation turns into a null credential. Other credential errors are rethrown as
 * GoogleCredentialCouldntGetException. logout clears the stored credential state.
 */
package classifieds.yalla.features.auth.social.google

import analytics.events.Strings
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import signin.SignInResult
import app.logging.AppLogger
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import provider.ActivityProvider

class GoogleCredentialInteractor(
    private val resStorage: LocalizedResources,
    private val activityProvider: ActivityProvider,
) : BaseGoogleSignInInteractor() {

    /**
     * Every request here holds exactly one option, so the Google ID and Sign in with Google flows
     * share this wrapper.
     */
    private fun buildRequest(option: CredentialOption) = GetCredentialRequest.Builder()
        .addCredentialOption(option)
        .build()

    /**
     * Each call gets a fresh nonce: the current time in milliseconds as a string, with a random
     * salt put in front by RandomUtils. When filterByAuthorizedAccounts is true, only accounts
     * already used to sign in to this app are offered.
     */
    private fun buildGoogleIdOption(filterByAuthorizedAccounts: Boolean) = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
        .setServerClientId(resStorage.getString(Strings.google_server_client_id))
        .setNonce(RandomUtils.prependRandomSalt(System.currentTimeMillis().toString()))
        .setAutoSelectEnabled(true)
        .build()

    /**
     * The default of false offers every account on the device, while getLastSignedInAccount passes
     * true.
     */
    fun buildGoogleIdRequest(filterByAuthorizedAccounts: Boolean = false) =
        buildRequest(buildGoogleIdOption(filterByAuthorizedAccounts))

    /**
     * This option takes the server client id in its builder and sets only a nonce, without account
     * filtering or auto-select.
     */
    private fun buildSignInWithGoogleOption() = GetSignInWithGoogleOption.Builder(
        resStorage.getString(Strings.google_server_client_id)
    )
        .setNonce(RandomUtils.prependRandomSalt(System.currentTimeMillis().toString()))
        .build()

    private fun buildSignInWithGoogleRequest() = buildRequest(buildSignInWithGoogleOption())

    /**
     * Returns Empty when there is no manager or when startSignIn yields null because of a
     * cancellation or a missing activity. GoogleCredentialCouldntGetException is returned without
     * logging because startSignIn has already logged it. Any other exception is logged first.
     */
    suspend fun basicGoogleSign(credentialManager: CredentialManager?): SignInResult {
        if (credentialManager == null) {
            return SignInResult.Empty
        }

        try {
            val credential = credentialManager.startSignIn(buildSignInWithGoogleRequest())
                ?: return SignInResult.Empty
            return parseCredential(credential)
        } catch (e: GoogleCredentialCouldntGetException) {
            return SignInResult.Failure(e)
        } catch (e: Exception) {
            AppLogger.logFormatted(e.message)
            return SignInResult.Failure(e)
        }
    }

    fun getCredentialManager(): CredentialManager? {
        // Returns null with no current activity, and the manager is created against that activity.
        val activity = activityProvider.activity ?: return null
        return CredentialManager.create(activity)
    }

    /**
     * Any exception, and any parse result other than Credential such as Failure or Canceled,
     * collapses to null through the catch and the as? cast.
     */
    suspend fun getLastSignedInAccount(credentialManager: CredentialManager): SignInResult.Credential? {
        try {
            val result = credentialManager.startSignIn(buildGoogleIdRequest(true)) ?: return null
            return parseCredential(result) as? SignInResult.Credential
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Only a CustomCredential of the Google ID token type produces a Credential. Every other
     * credential type maps to Canceled rather than Failure.
     */
    fun parseCredential(credential: Credential): SignInResult {
        when (credential) {
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        val idToken = googleIdTokenCredential.idToken
                        // Only the token is read, so the first argument is an empty string and the
                        // third is null.
                        return SignInResult.Credential("", idToken, null)
                    } catch (e: GoogleIdTokenParsingException) {
                        AppLogger.logFormatted("Received an invalid google id token response", e)
                        return SignInResult.Failure(e)
                    }
                } else {
                    AppLogger.logFormatted("Unexpected type of credential")
                    return SignInResult.Canceled
                }
            }

            else -> {
                AppLogger.logFormatted("Unexpected type of credential")
                return SignInResult.Canceled
            }
        }
    }

    suspend fun logout(credentialManager: CredentialManager?) {
        // Falls back to a fresh manager from the current activity and does nothing if there is
        // none.
        val manager = credentialManager ?: getCredentialManager() ?: return

        try {
            manager.clearCredentialState(ClearCredentialStateRequest())
        } catch (e: ClearCredentialException) {
            AppLogger.logFormatted("Error clearing credential", e)
        }
    }

    /**
     * This is declared as a member extension so it can reach activityProvider.
     */
    suspend fun CredentialManager.startSignIn(request: GetCredentialRequest): Credential? {
        val result: GetCredentialResponse
        try {
            // A missing activity returns null before any UI is shown.
            result = getCredential(activityProvider.activity ?: return null, request)
            return result.credential
        } catch (e: GetCredentialCancellationException) {
            return null
        } catch (e: GetCredentialException) {
            AppLogger.logFormatted("Couldn't CredentialManager UI?: ${e.message}")
            throw GoogleCredentialCouldntGetException(e.localizedMessage)
        }
    }
}
