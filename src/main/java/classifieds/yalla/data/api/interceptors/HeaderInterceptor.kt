/*
 * Adds the app's identifying headers to each request that passes through this OkHttp interceptor,
 * unless the request carries a NO_HEADERS marker. intercept tags the thread's traffic, then
 * withAppHeaders builds a copy of the request. The user agent, fingerprint and theme come from the
 * interactors in this package. Locale, country, user and experiment data come from the injected
 * stores.
 */
package classifieds.yalla.data.api.interceptors

import android.net.TrafficStats
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.utils.HashUtils
import holder.singleton.ValueHolder
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
    private val userAgentInteractor: UserAgentProvider,
    private val fingerprintInteractor: FingerprintInteractor,
    private val userStorage: UserStorage,
    private val localeStorage: LocaleStorage,
    private val countryManager: CountryManager,
    private val experimentStorage: ValueHolder,
    private val nightModeInteractor: NightModeInteractor,
) : Interceptor {

    private fun Interceptor.Chain.withAppHeaders(): Request {
        val request = request()
        val newRequest = request.newBuilder()

        // Requests marked with the NO_HEADERS header go out without app headers; only the marker is removed.
        if (request().headers.values("NO_HEADERS").isEmpty()) {
            // intercept is synchronous but fetchFingerprint and getUserSuspend suspend, so the
            // network thread blocks here until both finish.
            runBlocking {
                newRequest.addHeader("App-Version", "20191")
                newRequest.addHeader("User-Agent", userAgentInteractor.getUserAgent())
                newRequest.addHeader("Language", localeStorage.getServerLanguageCode())
                newRequest.addHeader("Country-Id", countryManager.getCountryId().toString())
                newRequest.addHeader("Device", "android")
                newRequest.addHeader("Content-Type", "application/json")
                newRequest.addHeader("Accept", "application/json")
                // Only POST, DELETE and PUT, in any letter case, carry Device-Fingerprint, so GET
                // requests skip the fingerprint lookup.
                if (request.method.equals("POST", ignoreCase = true) ||
                    request.method.equals("DELETE", ignoreCase = true) ||
                    request.method.equals("PUT", ignoreCase = true)
                ) {
                    newRequest.addHeader(
                        "Device-Fingerprint",
                        fingerprintInteractor.fetchFingerprint()
                    )
                }
                // The current millisecond time is hashed, so two requests built in the same
                // millisecond share a Request-Id.
                newRequest.addHeader("Request-Id", "android_" + HashUtils.md5Hex(System.currentTimeMillis()))
                // When loadTop is true, the bearer token is sent; a null user yields the literal
                // text "Bearer null".
                if (userStorage.loadTop()) {
                    val user = userStorage.getUserSuspend()
                    newRequest.addHeader("Authorization", "Bearer ${user?.token}")
                    newRequest.addHeader("UserId", userStorage.loadFeatured().toString())
                }
                // User-Hash always gets one value: the stored hash, or loadRecent when the hash is
                // null.
                userStorage.getUserHash()?.let {
                    newRequest.addHeader("User-Hash", it)
                } ?: newRequest.addHeader(
                    "User-Hash",
                    userStorage.loadRecent()
                )
                // The experiment header is sent only when a stored value exists and its userKey is
                // non-empty.
                experimentStorage.getValue()?.let {
                    val userKey = it.userKey
                    if (!userKey.isNullOrEmpty()) {
                        newRequest.addHeader(
                            "experiment",
                            userKey
                        )
                    }
                }

                newRequest.addHeader("Theme", nightModeInteractor.getThemeName())
            }
        } else {
            newRequest.removeHeader("NO_HEADERS")
        }
        return newRequest.build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Tags this thread's socket traffic with a fixed value for Android's per-tag network
        // statistics.
        TrafficStats.setThreadStatsTag(222222222)
        return chain.proceed(chain.withAppHeaders())
    }

}
