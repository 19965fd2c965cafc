/*
 * Stores the earliest time the NPS prompt may appear, as epoch milliseconds in DataStorage.
 * isNeedShowNPS returns true until postponeShow first writes a time, because a missing value is
 * read as 0.
 */
package classifieds.yalla.rating.nps.data.storage

import classifieds.yalla.shared.storage.DataStorage
import java.util.concurrent.TimeUnit
import androidx.datastore.preferences.core.longPreferencesKey

class NPSStorage(private val dataStorage: DataStorage) {

    suspend fun isNeedShowNPS(): Boolean {
        val nextTimeShow = dataStorage.get(nextTimeShowKey) ?: 0L
        return nextTimeShow <= System.currentTimeMillis()
    }

    suspend fun postponeShow() {
        // 120 days is 10,368,000,000 ms, which is added to the current time.
        val postponeTimeMilliseconds = TimeUnit.DAYS.toMillis(POSTPONE_TIME_DAYS)
        dataStorage.put(nextTimeShowKey, System.currentTimeMillis() + postponeTimeMilliseconds)
    }

    companion object {
        private const val POSTPONE_TIME_DAYS = 120L
        private val nextTimeShowKey = longPreferencesKey("NPS_NEXT_TIME_SHOW")
    }

}
