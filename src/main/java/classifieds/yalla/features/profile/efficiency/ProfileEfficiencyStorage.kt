/*
 * Keeps one boolean preference in DataStorage that decides whether the unviewed-recommendation
 * prompt appears; hiding it writes false for later reads.
 */
package classifieds.yalla.features.profile.efficiency

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.storage.DataStorage

class ProfileEfficiencyStorage(private val dataStorage: DataStorage) {

    companion object {
        /**
         * The key string is what gets stored, so renaming it would make every earlier hidden
         * choice read as unset, and therefore shown again.
         */
        private val unViewRecommendationKey = booleanPreferencesKey("UN_VIEW_RECOMENDATION")
    }

    // Shown until it has been hidden explicitly
    suspend fun isNeedToShowUnViewRecommendationExperiment(): Boolean = dataStorage[unViewRecommendationKey] ?: true

    suspend fun hideUnViewRecommendation() {
        dataStorage.save(unViewRecommendationKey, false)
    }
}
