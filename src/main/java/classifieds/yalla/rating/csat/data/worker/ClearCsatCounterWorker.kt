/*
 * Background WorkManager job that writes 0 to the CSAT counter, then reports success.
 */
package classifieds.yalla.rating.csat.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import classifieds.yalla.rating.csat.data.storage.CsatLocalDataStorage
import classifieds.yalla.shared.data.storage.DataStorageImpl

class ClearCsatCounterWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Storage is built from the context on each run, because the constructor receives only a
        // context and worker parameters, no storage.
        val dataStorage = DataStorageImpl(context)
        val localDataStorage = CsatLocalDataStorage(dataStorage)
        localDataStorage.resetCounter()

        return Result.success()
    }
}
