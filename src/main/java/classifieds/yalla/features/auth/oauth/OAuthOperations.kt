/*
 * Turns activity results from Facebook, OK and VK login flows into SocialBody values wrapped in
 * RxJava Singles. Each public method wraps a private login routine in Single.create. The routine
 * feeds the stored request code, result code and data to the provider's handler and converts the
 * callback into exactly one success or error on the emitter. Because the Singles are built with
 * create, the result is parsed again on each subscription.
 */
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
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import org.json.JSONException

class OAuthOperations @Inject constructor(private val context: Context) {

    init {
        // Runs in the constructor with the OK app id and public key string resources, so it
        // precedes every call on this instance.
        gn.b_2.g.a(context, context.getString(R.string.ok_app_id), context.getString(R.string.ok_public_key))
    }

    companion object {
        /**
         * Read-scope list that other code can pass when starting the Facebook login.
         */
        val facebookPermissions: List<String> = listOf("public_profile", "email")
    }

    private fun extractFbToken(oauthResult: OauthResult): Single<AccessToken> =
        Single.create<AccessToken> { loginWithFacebook(oauthResult, it) }

    private fun loginWithFacebook(oauthResult: OauthResult, emitter: SingleEmitter<AccessToken>) {
        // A new CallbackManager is made per parse. The callback is registered before
        // onActivityResult is fed, because the result is delivered to callbacks that are already
        // registered.
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    emitter.onSuccess(loginResult.accessToken)
                }

                override fun onCancel() {
                    // A cancelled login becomes an error rather than an empty result, so
                    // subscribers see it in their error path.
                    emitter.onError(FacebookException("Cancelled"))
                }

                override fun onError(error: FacebookException) {
                    if (error is FacebookAuthorizationException) {
                        // On an authorization failure, any current Facebook token is logged out
                        // before the error is passed on.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                    emitter.onError(error)
                }
            }
        )
        callbackManager.onActivityResult(oauthResult.requestCode, oauthResult.resultCode, oauthResult.data)
    }

    private fun toSocialBody(token: AccessToken) =
        SocialBody(1, token.token)

    private fun loginWithOk(result: OauthResult, emitter: SingleEmitter<SocialBody>) {
        gn.b_2.g.b(context).f(
            result.requestCode,
            result.resultCode,
            result.data,
            gn.a_2(
                context,
                { _, json ->
                    try {
                        // A JSON reply without an access_token string throws JSONException, which
                        // is reported as an OauthException carrying that message.
                        emitter.onSuccess(SocialBody(4, json.getString("access_token")))
                    } catch (e: JSONException) {
                        emitter.onError(OauthException(e.message))
                    }
                }
            ) { _, error ->
                emitter.onError(OauthException(error))
            }
        )
    }

    private fun loginWithVk(result: OauthResult, emitter: SingleEmitter<SocialBody>) {
        // One override emits a SocialBody with code 3 that includes a userId. The other turns the
        // integer error into an OauthException whose message is the number as text.
        val callback = object : ik.b_2 {
            override fun b(token: ik.a_2) {
                emitter.onSuccess(SocialBody(3, token.b(), userId = token.c()))
            }

            override fun a(error: Int) {
                emitter.onError(OauthException(error.toString()))
            }
        }
        VK.onActivityResult(result.requestCode, result.resultCode, result.data, callback)
    }

    fun authenticateFacebook(result: OauthResult): Single<SocialBody> =
        extractFbToken(result).A { toSocialBody(it) }

    fun authenticateOk(result: OauthResult): Single<SocialBody> =
        Single.create<SocialBody> { loginWithOk(result, it) }

    fun authenticateVk(result: OauthResult): Single<SocialBody> =
        Single.create<SocialBody> { loginWithVk(result, it) }
}
