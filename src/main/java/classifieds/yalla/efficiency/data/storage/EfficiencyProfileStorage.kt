/*
 * Keeps one persisted boolean deciding whether the unviewed-recommendation experiment shows:
 * reading returns true until hideUnViewRecommendation stores false.
 */
package classifieds.yalla.efficiency.data.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class EfficiencyProfileStorage(
    private val dataStorage: PreferencesDataSource,
) {

    suspend fun hideUnViewRecommendation() {
        dataStorage.write(unViewRecommendationKey, false)
    }

    suspend fun isNeedToShowUnViewRecommendationExperiment(): Boolean {
        // An absent value maps to true, so the experiment shows until the first hide writes false.
        return dataStorage.read(
            key = unViewRecommendationKey,
        ) ?: true
    }

    companion object {
        private val unViewRecommendationKey =
            booleanPreferencesKey(name = "UN_VIEW_RECOMENDATION")
    }
}
