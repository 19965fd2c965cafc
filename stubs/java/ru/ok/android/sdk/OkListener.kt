// Stand-in for the OK sign-in SDK's result listener (see Odnoklassniki.kt).
package ru.ok.android.sdk

import org.json.JSONObject

interface OkListener {
    fun onSuccess(json: JSONObject)

    fun onError(error: String?)
}
