/*
 * Adapts a plain function into a DataStore corruption handler, so unreadable stored data is
 * replaced by whatever that function returns.
 */
package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

internal class ProduceNewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(e: CorruptionException): T {
        return produceNewData(e)
    }
}
