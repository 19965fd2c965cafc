/*
 * Persists an AppStatusCache through InAppUpdateStorage as Base64-encoded UTF-8 JSON, running both
 * reading and writing on the IO dispatcher. Reading reverses the write path: stored string, Base64
 * decode, then Moshi parse.
 */
package classifieds.yalla.features.forceupdate.data

import android.util.Base64
import classifieds.yalla.features.forceupdate.model.AppStatusCache
import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage
import com.squareup.moshi.Moshi
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import kotlin.text.Charsets.UTF_8

class ForceUpdateCacheStorage(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val storage: InAppUpdateStorage,
    private val moshi: Moshi,
) {

    suspend fun getForceUpdateData(): AppStatusCache? = withContext(coroutineDispatchers.io) {
        // Only an absent stored string yields null; a string that fails Base64 decoding or JSON
        // parsing throws instead.
        storage.readForceUpdateCache()
            ?.let { Base64.decode(it, Base64.DEFAULT).toString(UTF_8) }
            ?.let { json -> moshi.adapter(AppStatusCache::class.java).serializeNulls().lenient().fromJson(json) }
    }

    suspend fun saveForceUpdateData(cache: AppStatusCache) {
        withContext(coroutineDispatchers.io) {
            val json = moshi.adapter(AppStatusCache::class.java).serializeNulls().lenient().toJson(cache)
            val base64Cache = Base64.encodeToString(json.toByteArray(UTF_8), Base64.DEFAULT)

            storage.saveForceUpdateCache(base64Cache)
        }
    }
}
