package classifieds.yalla.features.auth.social.facebook

import provider.ActivityProvider
import com.facebook.login.LoginManager

/**
 * Requests the public_profile and email permissions.
 */
class FacebookLoginLauncher(private val activityProvider: ActivityProvider) {

    // Returns true when no activity is available and the login could not be started.
    fun launchLogin(): Boolean = activityProvider.activity?.apply {
        LoginManager.getInstance().logInWithReadPermissions(
          this,
           listOf("public_profile", "email")
        )
    } == null

}
