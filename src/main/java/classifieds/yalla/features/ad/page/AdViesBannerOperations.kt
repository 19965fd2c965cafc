/*
 * Decides whether the ad page shows its views banner, using a counter stored in preferences under
 * a key built from userStorage.loadFeatured(). Only the first call on an instance reads, advances
 * and writes back that counter on the io dispatcher. The banner is eligible only when the counter
 * has wrapped to 0, so it comes up on every fifth instance for that key.
 */
package classifieds.yalla.features.ad.page

import androidx.datastore.preferences.core.intPreferencesKey
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Encapsulation of logic of showing the ad views banner on ad page.
 *
 */
class AdViesBannerOperations @Inject constructor(
        private val userStorage: UserStorage,
        private val dataStorage: PreferencesDataSource,
        private val coroutineDispatchers: CoroutineDispatchers
) {

    private var counter = 0

    /**
     * External switch that hides the banner whatever the counter says.
     */
    var showBanner: Boolean = true
        set(value) {
            field = value
        }

    private var initialised = false

    suspend fun showAdViewsBanner(ad: AdModel): Boolean {
        return withContext(coroutineDispatchers.io()) {
            if (!initialised) {
                // Stored counter cycles through 0..4 and is advanced once per instance
                val key = "${userStorage.loadFeatured()}AdViews"
                counter = dataStorage.read(intPreferencesKey(key)) ?: 0
                counter++
                if (counter == 5) {
                    counter = 0
                }
                dataStorage.write(intPreferencesKey(key), counter)
                initialised = true
            }
            // Example: a stored value of 4 becomes 5 and resets to 0, so an active ad with 11
            // views shows the banner while showBanner is true.
            !ad.isDeactivated && ad.views > 10 && counter == 0 && showBanner
        }
    }
}
