/*
 * Sends stored analytics events to the internal API, priority events first and then regular ones.
 * Each pass reads a batch sized by batchSize from its own store. Events are deleted only after
 * sendEvents returns, so a failed send leaves them stored for a later run.
 */
package classifieds.yalla.data.task

import androidx.work.ListenableWorker
import classifieds.yalla.data.api.AnalyticsInternalAPIService
import classifieds.yalla.data.storage.AnalyticsInternalEventsProtoDataStore
import classifieds.yalla.data.storage.AnalyticsInternalPriorityEventsProtoDataStore
import classifieds.yalla.domain.use_case.AnalyticsEventIssueTracker

class AnalyticsSendEventsTask(
    private val trackInternalAnalyticsIssueUseCase: AnalyticsEventIssueTracker,
    private val apiManager: AnalyticsInternalAPIService,
    private val regularStorage: AnalyticsInternalEventsProtoDataStore,
    private val priorityStorage: AnalyticsInternalPriorityEventsProtoDataStore
) {

    // Failures are reported, but the work always ends as a success.
    private suspend fun sendEvent(batchSize: Long): ListenableWorker.Result {
        return try {
            val list = regularStorage.getEvents(batchSize)
            if (list.isNotEmpty()) {
                apiManager.sendEvents(events = list)
                // If deletion throws after a successful send, the events stay stored and may be
                // sent again next run.
                regularStorage.deleteEvents(list)
            }
            ListenableWorker.Result.success()
        } catch (exception: Throwable) {
            trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(exception)
            ListenableWorker.Result.success()
        }
    }

    /**
     * Mirrors sendEvent for the priority store, which removes sent events through delete rather
     * than deleteEvents.
     */
    private suspend fun sendPriorityEvent(batchSize: Long): ListenableWorker.Result {
        return try {
            val list = priorityStorage.getEvents(batchSize)
            if (list.isNotEmpty()) {
                apiManager.sendEvents(events = list)
                priorityStorage.delete(list)
            }
            ListenableWorker.Result.success()
        } catch (exception: Throwable) {
            trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(exception)
            ListenableWorker.Result.success()
        }
    }

    suspend fun createWork(batchSize: Long): ListenableWorker.Result {
        // The result is ignored, and errors are caught inside, so the regular pass always runs
        // afterwards.
        sendPriorityEvent(batchSize)
        return sendEvent(batchSize)
    }

}
