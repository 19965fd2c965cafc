/*
 * Runs the Play services GoogleSignIn flow through an activity result. startLegacySignIn launches
 * the sign-in screen under the caller's request code. The caller must then pass the returned
 * result to onActivityResult. That method reads the signed-in account from the intent and builds a
 * Credential from its email and ID token.
 */
package classifieds.yalla.features.auth.social.google

import activityresult.ActivityResultData
import signin.SignInResult
import analytics.events.Strings
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.tasks.await
import provider.ActivityProvider

class GoogleLegacySignInInteractor(
    private val resStorage: LocalizedResources,
    private val activityProvider: ActivityProvider,
) : BaseGoogleSignInInteractor() {

    /**
     * await suspends until the sign-in task finishes, so a failed task surfaces as an exception
     * inside handleException.
     */
    suspend fun onActivityResult(result: ActivityResultData) = handleException {
        val data = result.data
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).await()
        val idToken = account.idToken
        // The email falls back to an empty string, while a null idToken is passed on unchanged.
        SignInResult.Credential(account.email.orEmpty(), idToken, null)
    }

    fun startLegacySignIn(requestCode: Int): Boolean {
        // Returns false when there is no activity, so the caller knows nothing was launched.
        val activity = activityProvider.activity ?: return false
        // Request the user's email address and an ID token for the server client.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(resStorage.getString(Strings.google_server_client_id))
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        val mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)

        val signInIntent = mGoogleSignInClient.signInIntent

        // The same request code must be matched when the result is forwarded to onActivityResult.
        @Suppress("DEPRECATION")
        activity.startActivityForResult(signInIntent, requestCode)
        return true
    }
}
