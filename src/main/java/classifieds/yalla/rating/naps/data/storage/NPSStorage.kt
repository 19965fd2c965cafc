/*
 * Decides when the NPS prompt is due using one stored timestamp. isNeedShowNPS checks it against
 * the current time, and postponeNPS moves it 120 days ahead.
 */
package classifieds.yalla.rating.naps.data.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import java.util.concurrent.TimeUnit

class NPSStorage(
	private val dataStorage: PreferencesDataSource,
) {

	suspend fun isNeedShowNPS(): Boolean {
		// A missing timestamp reads as 0, so the prompt stays due until postponeNPS first runs.
		val nextTimeShow = dataStorage.read(nextTimeShowKey) ?: 0L
		return nextTimeShow <= System.currentTimeMillis()
	}

	suspend fun postponeNPS() {
		val postponeDateOffset = TimeUnit.DAYS.toMillis(120)
		dataStorage.write(nextTimeShowKey, System.currentTimeMillis() + postponeDateOffset)
	}

	private companion object {
		val nextTimeShowKey: Preferences.Key<Long> =
			longPreferencesKey("NPS_NEXT_TIME_SHOW")
	}
}
