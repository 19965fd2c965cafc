package classifieds.yalla.features.auth.social.vk

import provider.ActivityProvider
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKScope

class VKSignInLauncher(
    private val activityProvider: ActivityProvider
) {

    /**
     * Returns true only when no activity is available, and in that case nothing is launched.
     */
    fun launchSignIn(): Boolean {
        return activityProvider.activity?.apply {
            VK.initialize(this)
            // Run to request vk authentication
            VK.login(
                this,
                listOf(VKScope.OFFLINE, VKScope.EMAIL)
            )
            // Authentication result is returned using onActivityResult
        } == null
    }
}
