/*
 * Holds a PreferencesDataSource and the boolean keys IS_PROD_KEY and IS_STAGE_KEY used with it.
 */
package classifieds.yalla.shared.data.storage

import androidx.datastore.preferences.core.booleanPreferencesKey

internal class StorageSettings(
    private val dataStorage: PreferencesDataSource
) {
    companion object {
        private val isProdKey = booleanPreferencesKey("IS_PROD_KEY")

        private val isStageKey = booleanPreferencesKey("IS_STAGE_KEY")

    }
}
