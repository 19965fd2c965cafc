/*
 * Exposes the Facebook, Odnoklassniki and VK sign-in handlers under their callback interfaces. It
 * also creates the Odnoklassniki SDK instance from the app id and public key stored in string
 * resources.
 */
package app.di3

import android.content.Context
import analytics.events.Strings
import classifieds.yalla.features.auth.social.facebook.FacebookLoginCallback
import classifieds.yalla.features.auth.social.facebook.FacebookSignInHandler
import classifieds.yalla.features.auth.social.odnoklasniki.OKAuthListener
import classifieds.yalla.features.auth.social.odnoklasniki.OKSignInResultHandlerImpl
import classifieds.yalla.features.auth.social.vk.VKAuthListener
import classifieds.yalla.features.auth.social.vk.VKAuthenticator
import ru.ok.android.sdk.Odnoklassniki

object SocialAuthModule {

    fun bindFacebookCallback(callback: FacebookSignInHandler): FacebookLoginCallback {
        return callback
    }

    fun bindOkCallback(callback: OKSignInResultHandlerImpl): OKAuthListener {
        return callback
    }

    /**
     * Each call runs Odnoklassniki.createInstance again with the context's ok_app_id and
     * ok_public_key strings; a missing resource makes getString throw.
     */
    fun provideOkSdk(context: Context): Odnoklassniki {
        return Odnoklassniki.createInstance(
            context,
            context.getString(Strings.ok_app_id),
            context.getString(Strings.ok_public_key)
        )
    }

    fun bindVkCallback(callback: VKAuthenticator): VKAuthListener {
        return callback
    }
}
