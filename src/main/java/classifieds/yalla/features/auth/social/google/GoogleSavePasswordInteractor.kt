/*
 * Offers to store the user's id and password with Google's credential saving API, then shows the
 * resulting consent screen on the current activity. savePassword builds the request and awaits the
 * saving client on the io dispatcher. It then launches the returned pending intent under a fixed
 * request code, which isOneTapResult checks to recognise the answer later. Failures are logged,
 * never thrown.
 */
package classifieds.yalla.features.auth.social.google

import activityresult.ActivityResultData
import android.content.IntentSender
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.auth.api.identity.SignInPassword
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import provider.ActivityProvider

class GoogleSavePasswordInteractor(
    private val activityProvider: ActivityProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    fun isOneTapResult(result: ActivityResultData) = result.requestCode == REQUEST_CODE_SAVE_PASSWORD

    suspend fun savePassword(userId: Long, password: String) = withContext(coroutineDispatchers.io) {
        // With no current activity nothing is saved and the call just returns.
        val activity = activityProvider.activity ?: return@withContext

        // The numeric id becomes the text identifier, e.g. 42 is stored as "42".
        val signInPassword = SignInPassword(userId.toString(), password)
        val request = SavePasswordRequest.builder()
            .setSignInPassword(signInPassword)
            .build()

        try {
            val result: SavePasswordResult =
                Identity.getCredentialSavingClient(activity)
                    .savePassword(request)
                    .await()

            try {
                // Reached only after the save request succeeded. A launch failure is logged here,
                // and any other error falls to the outer catch.
                activity.startIntentSenderForResult(
                    result.pendingIntent.intentSender, REQUEST_CODE_SAVE_PASSWORD, null,
                    /*flagsMask=*/0, /*flagsValues=*/0, /*extraFlags=*/0, null
                )
            } catch (e: IntentSender.SendIntentException) {
                AppLogger.log("Couldn't start One Tap UI: ${e.localizedMessage}")
            }

        } catch (e: Exception) {
            AppLogger.log(e.localizedMessage)
        }
    }

    companion object {
        private const val REQUEST_CODE_SAVE_PASSWORD = 333333
    }
}
