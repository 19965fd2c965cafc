/*
 * Google sign-in is chosen per call by a feature flag. The Credential Manager flow returns its
 * result directly. The activity-based flow suspends on a channel until onActivityResult posts a
 * result, so the activity result must be forwarded while beginSignIn waits. beginSignIn records
 * which parser (one-tap or legacy) will handle that result. The session and credential manager are
 * kept in fields so signOut can release them. Errors go to analytics, logging, a toast and crash
 * reporting.
 */
package classifieds.yalla.features.auth.social.google

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import activityresult.ActivityResultData
import signin.SignInResult
import app.logging.AppLogger
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.auth.AuthAnalytics
import classifieds.yalla.features.auth.social.SocialType
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.sendToCrash
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getErrorMessage
import androidx.credentials.CredentialManager
import java.io.IOException
import kotlinx.coroutines.channels.Channel

class GoogleAuthInteractor(
    private val resStorage: LocalizedResources,
    private val toaster: Toaster,
    private val authAnalytics: AuthAnalytics,
    private val signOutInteractor: GoogleSignOutHelper,
    private val legacySignInInteractor: GoogleLegacySignInInteractor,
    private val flagResolver: CompositeFlagStateResolver,
    private val credentialInteractor: GoogleCredentialInteractor,
    private val signInInteractor: GoogleSignInInteractor,
) {

    /**
     * Chooses which handler parses the activity result; it is reset on each beginSignIn and set
     * only when the legacy fallback starts.
     */
    private var useLegacySignIn = false

    /**
     * Rendezvous channel: trySend in onActivityResult delivers only while beginSignIn is suspended
     * in receive, otherwise the value is dropped.
     */
    private val resultChannel = Channel<SignInResult>()

    /**
     * One-tap client kept from beginSignIn so onActivityResult can parse with it and signOut can
     * release it.
     */
    private var currentSession: OneTapCredentialExtractor? = null

    private var pendingCredentialRequest: CredentialManager? = null

    /**
     * When showBottomSheet is true this never starts a sign-in UI: without a last signed-in
     * account it returns Empty.
     */
    private suspend fun beginSignInNew(showBottomSheet: Boolean): SignInResult {
        val request = credentialInteractor.getCredentialManager() ?: return SignInResult.Empty
        pendingCredentialRequest = request

        return try {
            val lastAccount = credentialInteractor.getLastSignedInAccount(request)
            when {
                lastAccount != null -> lastAccount
                showBottomSheet -> SignInResult.Empty
                else -> {
                    val googleOption = credentialInteractor.buildGoogleIdRequest()
                    val credential = with(credentialInteractor) { request.startSignIn(googleOption) }

                    if (credential == null) {
                        SignInResult.Empty
                    } else {
                        credentialInteractor.parseCredential(credential)
                    }
                }
            }
        } catch (e: GoogleCredentialCouldntGetException) {
            credentialInteractor.basicGoogleSign(pendingCredentialRequest)
        } catch (e: Exception) {
            AppLogger.logFormatted(e.message)
            SignInResult.Failure(e)
        }
    }

    suspend fun beginSignIn(showDialog: Boolean): SignInResult {
        useLegacySignIn = false

        // Clears any previous session first, which also drops pendingCredentialRequest.
        signOut()

        try {
            // A stored credential returns at once, without waiting on the channel.
            signInInteractor.getStoredCredential()?.let { return it }
            val api = signInInteractor.createSignInClient() ?: return SignInResult.Empty
            currentSession = api
            val request = signInInteractor.buildSignInRequest(showDialog)
            signInInteractor.startSignIn(REQUEST_CODE, api, request)
        } catch (e: GoogleOneTapSignInCouldntGetException) {
            return SignInResult.Failure(e)
        } catch (e: Exception) {
            AppLogger.logFormatted(e.message)

            try {
                useLegacySignIn = legacySignInInteractor.startLegacySignIn(REQUEST_CODE)
            } catch (e: Exception) {
                return SignInResult.Failure(e)
            }
        }
        // The sign-in result is delivered through onActivityResult.
        return resultChannel.receive()
    }

    /**
     * The flag is read on every call, so changing it affects the next sign-in.
     */
    suspend fun beginSignInByFlag(showDialog: Boolean = true): SignInResult =
        if (isGoogleCredentialLoginEnabled()) beginSignInNew(showDialog) else beginSignIn(showDialog)

    /**
     * Order: analytics event, sign-in error handling, then toast and crash report.
     */
    suspend fun handleGoogleAuthError(isSignIn: Boolean, e: Throwable) {
        authAnalytics.loginOrSignSocial(isSignIn, "G", e.getErrorMessage())
        logError(e)
        showAuthError(e)
    }

    fun showAuthError(e: Throwable) {
        when (e) {
            is GoogleAuthException, is IOException -> toaster.show(
                resStorage.getString(
                    StringResources.auth_google_error,
                ),
            )
            is BaseApiException -> toaster.show(e.errorMessage)
            else -> toaster.show(resStorage.getString(StringResources.auth_unexpected_error))
        }
        // Every error is sent to crash reporting, whatever message was shown.
        e.sendToCrash(RxCrimeScene.create())
    }

    private fun isGoogleCredentialLoginEnabled(): Boolean =
        flagResolver.isEnabled(FeatureFlag.GOOGLE_CREDENTIAL_LOGIN)

    fun toSocialBody(credential: SignInResult.Credential): SocialBody = SocialBody(
        socialId = SocialType.GOOGLE.id,
        idToken = credential.idToken,
    )

    /**
     * Returns false only for RESULT_OK with a different request code; other result codes are
     * consumed whatever their request code.
     */
    suspend fun onActivityResult(data: ActivityResultData): Boolean {
        when (data.resultCode) {
            RESULT_OK -> {
                if (data.requestCode != REQUEST_CODE) {
                    return false
                }
            }
            // A plain cancel becomes Empty, while any other non-OK code becomes Canceled.
            RESULT_CANCELED -> {
                resultChannel.trySend(SignInResult.Empty)
                return true
            }
            else -> {
                resultChannel.trySend(SignInResult.Canceled)
                return true
            }
        }

        try {
            // The flag set in beginSignIn picks the parser; only the one-tap parser receives
            // currentSession.
            val credential = if (useLegacySignIn) {
                legacySignInInteractor.onActivityResult(data)
            } else {
                signInInteractor.onActivityResult(data, currentSession)
            }
            resultChannel.trySend(credential)
        } catch (e: GoogleAuthException) {
            resultChannel.trySend(SignInResult.Failure(e))
        }

        return true
    }

    fun logError(t: Throwable) = signInInteractor.handleSignInError(t)

    suspend fun signOut() {
        signOutInteractor.signOut(currentSession)
        currentSession = null

        // Credential logout runs only while the flag is on, but the stored manager is cleared
        // either way.
        if (isGoogleCredentialLoginEnabled()) {
            credentialInteractor.logout(pendingCredentialRequest)
        }
        pendingCredentialRequest = null
    }

    companion object {
        /**
         * Compared with ActivityResultData.requestCode to recognize results of this flow.
         */
        private const val REQUEST_CODE = 222222
    }
}
