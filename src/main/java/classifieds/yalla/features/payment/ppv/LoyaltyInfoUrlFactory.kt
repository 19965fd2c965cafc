/*
 * Builds the https link to the mobile site's loyalty info page, or to its paid-posting page, from
 * the current country domain and language code.
 */
package classifieds.yalla.features.payment.ppv

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocaleStorage
import okhttp3.HttpUrl

class LoyaltyInfoUrlFactory(
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage
) {

    /**
     * The host is the domain with an m. prefix, and the path is the language code, then info, then
     * paid-posting when paid is true or the loyalty landing segment otherwise.
     */
    fun buildInfoUrl(paid: Boolean = false) = HttpUrl.Builder()
        .scheme("https")
        .host("m.${countryManager.getDomain()}")
        .addPathSegment(localeStorage.getLanguageCode())
        .addPathSegment("info")
        .addPathSegment(if (paid) "paid-posting" else LOYALTY_INFO_LANDING)
        .build().toString()

    private companion object {
        const val LOYALTY_INFO_LANDING = "landing-loyalty-system"
    }

}
