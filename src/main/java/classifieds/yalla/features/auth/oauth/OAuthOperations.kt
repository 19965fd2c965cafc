package classifieds.yalla.features.auth.oauth

import android.content.Context
import classifieds.yalla.features.auth.OauthException
import classifieds.yalla.features.auth.OauthResult
import classifieds.yalla.model3.apirequests.SocialBody
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.lalafo.R
import com.vk.api.sdk.VK
import qk.t_2
import qk.u_2
import javax.inject.Inject
import org.json.JSONException

class OAuthOperations @Inject constructor(private val context: Context) {

    init {
        // Runs on each construction, with the app id and public key read from string resources.
        gn.b_2.g.a(context, context.getString(R.string.ok_app_id), context.getString(R.string.ok_public_key))
    }

    companion object {
        val facebookPermissions: List<String> = listOf("public_profile", "email")
    }

    private fun extractFbToken(oauthResult: OauthResult): t_2<AccessToken> =
        t_2.g<AccessToken> { loginWithFacebook(oauthResult, it) }

    private fun loginWithFacebook(oauthResult: OauthResult, emitter: u_2<AccessToken>) {
        // A fresh CallbackManager is used for each result. The callback is registered before the
        // result is fed in, so it receives it.
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    emitter.onSuccess(loginResult.accessToken)
                }

                // Cancellation reaches subscribers as an error, not as an empty success.
                override fun onCancel() {
                    emitter.a(FacebookException("Cancelled"))
                }

                override fun onError(error: FacebookException) {
                    if (error is FacebookAuthorizationException) {
                        // On an authorization error, any existing session is logged out before the
                        // error is passed on.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                    emitter.a(error)
                }
            }
        )
        callbackManager.onActivityResult(oauthResult.requestCode, oauthResult.resultCode, oauthResult.data)
    }

    private fun toSocialBody(token: AccessToken) =
        SocialBody(1, token.token)

    private fun loginWithOk(result: OauthResult, emitter: u_2<SocialBody>) {
        gn.b_2.g.b(context).f(
            result.requestCode,
            result.resultCode,
            result.data,
            gn.a_2(
                context,
                { _, json ->
                    try {
                        // A response without access_token becomes an OauthException carrying the
                        // JSON error message.
                        emitter.onSuccess(SocialBody(4, json.getString("access_token")))
                    } catch (e: JSONException) {
                        emitter.a(OauthException(e.message))
                    }
                }
            ) { _, error ->
                emitter.a(OauthException(error))
            }
        )
    }

    private fun loginWithVk(result: OauthResult, emitter: u_2<SocialBody>) {
        val callback = object : ik.b_2 {
            override fun b(token: ik.a_2) {
                emitter.onSuccess(SocialBody(3, token.b(), userId = token.c()))
            }

            override fun a(error: Int) {
                // The integer error code is passed on as its decimal text.
                emitter.a(OauthException(error.toString()))
            }
        }
        VK.onActivityResult(result.requestCode, result.resultCode, result.data, callback)
    }

    fun authenticateFacebook(result: OauthResult): t_2<SocialBody> =
        extractFbToken(result).A { toSocialBody(it) }

    fun authenticateOk(result: OauthResult): t_2<SocialBody> =
        t_2.g<SocialBody> { loginWithOk(result, it) }

    fun authenticateVk(result: OauthResult): t_2<SocialBody> =
        t_2.g<SocialBody> { loginWithVk(result, it) }
}
