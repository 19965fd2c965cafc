/*
 * Turns an activity result from VK login into plain callbacks: the success and error lambdas are
 * wrapped in a VK SDK callback, and the result's request code, result code and data go to
 * VK.onActivityResult, which calls onLogin or onLoginFailed. A success passes on the access token
 * and an email that may be null.
 */
package classifieds.yalla.features.auth.social.vk

import classifieds.yalla.features.auth.AuthException
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.exceptions.VKAuthException
import activityresult.ActivityResultData

class VKAuthenticator : VKAuthListener {

    override fun onAuthResult(
        result: ActivityResultData,
        onSuccess: (String, String?) -> Unit,
        onError: (AuthException) -> Unit
    ) {
        val callback = VKAuthCallback(onSuccess, onError)
        VK.onActivityResult(
            result.requestCode,
            result.resultCode,
            result.data,
            callback
        )
    }

    class VKAuthCallback(
        private val onSuccess: (String, String?) -> Unit,
        private val onError: (AuthException) -> Unit
    ): com.vk.api.sdk.auth.VKAuthCallback {

        /**
         * Only the toString() text of the VK exception is passed to AuthException.
         */
        override fun onLoginFailed(authException: VKAuthException) = onError(
            AuthException(authException.toString())
        )

        override fun onLogin(token: VKAccessToken) = onSuccess(token.accessToken, token.email)
    }
}
