/*
 * Clears Glide's disk cache at most once per 30 days. The next allowed clear time is stored in
 * preferences as epoch milliseconds. clearDiskCacheIfNeed checks the time, clears the cache, then
 * moves the time forward, all on the IO dispatcher, because Glide's disk clearing has to run off
 * the main thread.
 */
package classifieds.yalla.shared.glide

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import com.bumptech.glide.Glide
import dispatchers.CoroutineDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

class GlideOperations(
    private val context: Context,
    private val dataStorage: PreferencesDataSource,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    private suspend fun isNeedClearDiskCache(): Boolean {
        // A missing key reads as 0, so the first check passes and the cache is cleared.
        val nextTime = dataStorage.read(clearDiskCacheNextTimeKey) ?: 0L
        return nextTime <= System.currentTimeMillis()
    }

    private suspend fun updateClearDiskCacheTime() {
        val intervalMillis = TimeUnit.DAYS.toMillis(30)
        dataStorage.write(clearDiskCacheNextTimeKey, System.currentTimeMillis() + intervalMillis)
    }

    // Clears Glide's disk cache when the stored next-clear time has passed
    suspend fun clearDiskCacheIfNeed() {
        withContext(coroutineDispatchers.io()) {
            if (isNeedClearDiskCache()) {
                Glide.get(context).clearDiskCache()
                // The new time is written only after clearing returns. If clearDiskCache throws,
                // the time stays as it was and the next call tries again.
                updateClearDiskCacheTime()
            }
        }
    }

    companion object {
        private val clearDiskCacheNextTimeKey: Preferences.Key<Long> =
            longPreferencesKey("GLIDE_CLEAR_DISK_CACHE_NEXT_TIME")
    }
}
