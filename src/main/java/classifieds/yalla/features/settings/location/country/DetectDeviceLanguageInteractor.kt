/*
 * Reads the device locale's language and stores it as the app language only when the locale
 * storage supports it, reporting success.
 */
package classifieds.yalla.features.settings.location.country

import android.content.Context

import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.getLocale

class DetectDeviceLanguageInteractor(
    private val context: Context,
    private val localeStorage: LocaleStorage
) {

    suspend fun detectAndSetDeviceLanguage(): Boolean {
        val code = getLocale(context).language
        // An empty code is rejected before the support check runs.
        return if (!code.isNullOrEmpty() && localeStorage.isLanguageSupported(code)) {
            localeStorage.setLanguage(code)
            true
        } else {
            false
        }
    }
}
