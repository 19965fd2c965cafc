/*
 * Builds the HelpCenterBundle from the country code, the loadFeatured result as user id when a
 * user is stored, and a text label for the stored dark mode setting. create suspends because the
 * country lookup suspends.
 */
package classifieds.yalla.features.helpcenter

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.navigation.bundles.HelpCenterBundle
import feature.provider.LoonaStorage

class HelpCenterBundleFactory(
        private val loonaStorage: LoonaStorage,
        private val countryManager: CountryManager,
        private val userStorage: UserStorage
) {
    suspend fun create(): HelpCenterBundle {
        val country = countryManager.getCountryCodeSuspend()
        // With no stored user, userId stays null, and HelpCenterTags then leaves out the user_id
        // tag.
        val userId = if (userStorage.hasUser()) userStorage.loadFeatured() else null
        val darkMode = darkModeLabel(loonaStorage.darkModeSetting())

        return HelpCenterBundle(userId, "2.199.0.0-20191", country, darkMode)
    }

    /**
     * Maps the AppCompatDelegate night modes to labels, for example MODE_NIGHT_YES to "on"; any
     * other value goes to fail().
     */
    private fun darkModeLabel(mode: Int) =
            when (mode) {
                MODE_NIGHT_NO -> "off"
                MODE_NIGHT_YES -> "on"
                MODE_NIGHT_FOLLOW_SYSTEM -> "system_default"
                MODE_NIGHT_AUTO_BATTERY -> "battery_saver"
                else -> fail()
            }
}
