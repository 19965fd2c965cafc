/*
 * Stores one boolean flag in DataStorage that records whether the map search onboarding still
 * needs to be shown.
 */
package classifieds.yalla.features.search.map

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.storage.DataStorage

class MapSearchStorage(
    private val dataStorage: DataStorage,
) {

    /**
     * A null read counts as true, so onboarding keeps showing until markOnboardingShown stores
     * false.
     */
    suspend fun isNeedToShowMapSearchOnboarding() = dataStorage.get(onboardingKey) ?: true

    suspend fun markOnboardingShown() = dataStorage.set(onboardingKey, false)

    companion object {

        private val onboardingKey = booleanPreferencesKey("map_search_onboarding")
    }
}
