/*
 * Tags Crashlytics crash reports for the current user. invoke sets the user id and custom keys for
 * country, language and app installer, awaiting each suspend lookup in turn, so that reports
 * recorded afterwards carry these values.
 */
package classifieds.yalla.features.tracking.domain.crashlytics

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.storage.LocaleStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics

class InitializeCrashlyticsUseCase(
    private val crashlytics: FirebaseCrashlytics,
    private val userStorage: UserStorage,
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage,
    private val storeVersionUseCase: StoreVersionUseCase
) {
    suspend operator fun invoke() {
        crashlytics.setUserId("${userStorage.loadFeatured()}")
        crashlytics.setCustomKey("Country", countryManager.getCountryCodeSuspend())
        crashlytics.setCustomKey("Language", localeStorage.getLanguageCodeSuspend())
        // The installer value is never missing, because StoreVersionUseCase returns "nope" or
        // "nope:" plus the error message in its place.
        crashlytics.setCustomKey("Store version", storeVersionUseCase.getInstallerPackage())
    }

    companion object
}
