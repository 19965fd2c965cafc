/*
 * Runs the analytics upload as a WorkManager coroutine job, passing SendAnalyticsTask a fixed
 * batch size.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class UploadInternalAnalyticsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val task: SendAnalyticsTask
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return task.createWork(DEFAULT_CUT_OFF_LIMIT)
    }

    companion object {

        /**
         * This is the read limit for each store, so one run sends at most 100 priority and 100
         * regular events.
         */
        private const val DEFAULT_CUT_OFF_LIMIT: Long = 100

    }
}
