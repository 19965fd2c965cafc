// Stand-in for the VK SDK (com.vk:android-sdk-core): not served by the registry; VK sign-in is unavailable here.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException

object VK {

    private const val UNAVAILABLE = "VK sign-in is not available in this build"

    /** Nothing to set up: there is no VK app id or client here. */
    @JvmStatic
    fun initialize(context: Context) {
    }

    /** No VK authorization screen exists here, so the login fails at once instead of leaving the caller waiting. */
    @JvmStatic
    fun login(activity: Activity, scopes: Collection<VKScope>) {
        throw VKAuthException(authError = UNAVAILABLE)
    }

    /** No VK result can arrive here; the callback hears a failed login and the result counts as handled. */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        callback.onLoginFailed(VKAuthException(authError = UNAVAILABLE))
        return true
    }
}
