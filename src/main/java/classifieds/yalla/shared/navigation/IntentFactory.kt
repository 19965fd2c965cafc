/*
 * Maps a screen key to an Intent: only "main_screen" is known and builds AppActivity's intent with
 * the payload cast to SplashScreenBundle, while any other or null key gives null.
 */
package classifieds.yalla.shared.navigation

import android.app.Activity
import android.content.Intent
import classifieds.yalla.features.main.AppActivity
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle

class IntentFactory {
    fun createIntent(activity: Activity, key: String?, payload: Any?): Intent? {
        return when (key) {
            "main_screen" -> AppActivity.createIntent(activity, payload as SplashScreenBundle)
            else -> null
        }
    }
}
