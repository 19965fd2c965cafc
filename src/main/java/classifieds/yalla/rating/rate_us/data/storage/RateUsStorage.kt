/*
 * Persists one boolean flag for whether the rate-us dialog has been shown. setRateUsDialogShown
 * only ever writes true, and an unset flag reads as false.
 */
package classifieds.yalla.rating.rate_us.data.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource

class RateUsStorage(private val dataStorage: PreferencesDataSource) {

	suspend fun setRateUsDialogShown() {
		dataStorage.write(rateUsDialogShownKey, true)
	}

	suspend fun getRateUsDialogShown() = dataStorage.read(rateUsDialogShownKey) ?: false

	private companion object {
		val rateUsDialogShownKey: Preferences.Key<Boolean> =
			booleanPreferencesKey("rate_us_dialog_shown")
	}
}
