// Stand-in for the OK sign-in SDK (ru.ok.android.sdk), which the registry does not serve. There is no OK app or web
// login here: an authorization request opens nothing, and a result for the OK request code reports an error.
package ru.ok.android.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.ok.android.sdk.util.OkAuthType

class Odnoklassniki private constructor(val appId: String, val appKey: String) {

    fun requestAuthorization(activity: Activity, redirectUri: String?, authType: OkAuthType, vararg scopes: String) {
    }

    /** Handles the result of the OK request code (false for any other) by reporting that sign-in is unavailable. */
    fun onAuthActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: OkListener): Boolean {
        if (!isActivityRequestOAuth(requestCode)) return false
        listener.onError("OK sign-in is not available")
        return true
    }

    fun isActivityRequestOAuth(requestCode: Int): Boolean = requestCode == OK_AUTH_REQUEST_CODE

    companion object {
        const val OK_AUTH_REQUEST_CODE = 22890

        @JvmStatic
        fun createInstance(context: Context, appId: String, appKey: String): Odnoklassniki = Odnoklassniki(appId, appKey)
    }
}
