/*
 * Runs a sign-in block and turns a Google ApiException into a SignInResult.Failure that carries a
 * one-tap exception chosen by the status code.
 */
package classifieds.yalla.features.auth.social.google

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import signin.SignInResult

abstract class BaseGoogleSignInInteractor {

    /**
     * Exceptions other than ApiException are not caught and propagate to the caller.
     */
    suspend fun handleException(block: suspend () -> SignInResult): SignInResult = try {
        block()
    } catch (e: ApiException) {
        SignInResult.Failure(
            when (e.statusCode) {
                CommonStatusCodes.NETWORK_ERROR -> GoogleOneTapSignInNetworkException()
                CommonStatusCodes.CANCELED -> GoogleOneTapSignInCanceledException()
                else -> GoogleOneTapSignInCouldntGetException(e.localizedMessage)
            },
        )
    }
}
