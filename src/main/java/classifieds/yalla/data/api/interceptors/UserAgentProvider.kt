/*
 * Builds a User-Agent from fixed app version text and the device's Build fields, and caches it
 * after the first call.
 */
package classifieds.yalla.data.api.interceptors

import android.os.Build

class UserAgentProvider {

    private var userAgentCache: String? = null

    fun getUserAgent(): String {
        userAgentCache?.let { return it }
        val newUserAgent = "com.example.marketplace/20191 (Marketplace 2.199.0.0) " +
                "Android/${Build.VERSION.SDK_INT} " +
                "(Android ${Build.VERSION.RELEASE}; ${Build.BRAND} ${Build.MODEL} (android)) 4.12.0"
        userAgentCache = newUserAgent
        return newUserAgent
    }
}
