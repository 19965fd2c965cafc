/*
 * Builds the HTTPS link to the sell-buy-safely page, taking the host from the country code and the
 * first path segment from the stored language.
 */
package classifieds.yalla.data.api

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocaleStorage
import okhttp3.HttpUrl

class UrlStorage(
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage
) {
    /**
     * Both values are read on every call, so a change to either shows up in the next link.
     */
    suspend fun getSellBuySafelyUrl() = HttpUrl.Builder()
        .scheme("https")
        .host("m.${countryManager.countryCode}")
        .addPathSegment(localeStorage.getLanguageCodeSuspend())
        .addPathSegment("page")
        .addPathSegment("sell-buy-safely")
        .build()
        .toString()
}
