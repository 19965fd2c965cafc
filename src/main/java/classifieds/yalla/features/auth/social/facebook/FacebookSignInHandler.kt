/*
 * Passes one Facebook activity result through the SDK and maps the outcome to plain callbacks.
 * login creates a fresh CallbackManager, registers a LoginResultCallback on the shared
 * LoginManager, and then feeds the result in. Each callback path unregisters that manager before
 * forwarding a token, an AuthException or a cancel.
 */
package classifieds.yalla.features.auth.social.facebook

import activityresult.ActivityResultData
import classifieds.yalla.features.auth.AuthException
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookSignInHandler : FacebookLoginCallback {

    override fun login(
        facebookResultData: ActivityResultData,
        onSuccess: (String, String?) -> Unit,
        onError: (AuthException) -> Unit,
        onCancel: () -> Unit
    ) {
        // A new manager is made for every call, so each registration serves a single result.
        val callbackManager = CallbackManager.Factory.create()
        val facebookResultCallback = LoginResultCallback(onSuccess,
            callbackManager, onCancel, onError)
        // Registration has to come before onActivityResult, or the result would reach no callback.
        LoginManager.getInstance().registerCallback(callbackManager, facebookResultCallback)
        with(facebookResultData) { callbackManager.onActivityResult(requestCode, resultCode, data) }
    }

    private class LoginResultCallback(
        private val onSuccess: (String, String?) -> Unit,
        private val callbackManager: CallbackManager,
        private val onCancel: () -> Unit,
        private val onError: (AuthException) -> Unit
    ) : FacebookCallback<LoginResult> {
        override fun onCancel() {
            unregisterCallback(callbackManager)
            onCancel.invoke()
        }

        override fun onError(error: FacebookException) {
            // If an authorization failure happens while a token is still current, the user is
            // logged out before the error is reported.
            if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
            unregisterCallback(callbackManager)
            onError.invoke(AuthException(error.message))
        }

        override fun onSuccess(result: LoginResult) {
            unregisterCallback(callbackManager)
            // The email argument is always an empty string on this path, so the Credential built
            // by FacebookInteractor also has an empty email.
            onSuccess.invoke(result.accessToken.token, "")
        }
    }

    companion object {
        /**
         * Each of the three callbacks calls this, which detaches the manager from the singleton
         * LoginManager after its single result.
         */
        fun unregisterCallback(callbackManager: CallbackManager) {
            LoginManager.getInstance()
                .unregisterCallback(callbackManager)
        }
    }
}
