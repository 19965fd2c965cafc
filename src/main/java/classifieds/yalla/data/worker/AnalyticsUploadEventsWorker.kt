/*
 * Background WorkManager job that hands its whole run to the injected analytics send task, passing
 * it a fixed page size and returning whatever Result that task produces.
 */
package classifieds.yalla.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import classifieds.yalla.data.task.AnalyticsSendEventsTask

class AnalyticsUploadEventsWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val task: AnalyticsSendEventsTask
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return task.createWork(PAGE_SIZE.toLong())
    }

    companion object {

        private const val PAGE_SIZE = 100
    }
}
