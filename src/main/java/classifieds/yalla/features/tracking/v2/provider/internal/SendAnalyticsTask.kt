/*
 * Uploads stored analytics events in batches, taking the priority store first and then the regular
 * store, both through the same API manager. Each batch is read up to the given size and sent. It
 * is deleted from its store only after the send returns. Errors go to the error lambda, which
 * reports them and tracks them as an internal analytics issue.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import androidx.work.ListenableWorker.Result
import classifieds.yalla.data.api.analytics.InternalAnalyticsAPIManager
import classifieds.yalla.data.local.InternalEventsProtoDataStore
import classifieds.yalla.data.local.InternalPriorityEventsProtoDataStore
import classifieds.yalla.features.tracking.domain.crashlytics.TrackInternalAnalyticsIssueUseCase
import classifieds.yalla.shared.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.rx.reportError

class SendAnalyticsTask(
    private val trackInternalAnalyticsIssueUseCase: TrackInternalAnalyticsIssueUseCase,
    private val apiManager: InternalAnalyticsAPIManager,
    private val regularStorage: InternalEventsProtoDataStore,
    private val priorityStorage: InternalPriorityEventsProtoDataStore
) {

    /**
     * Priority events go out before regular ones. The priority call's result is not used, and
     * success is returned on every path.
     */
    suspend fun createWork(size: Long): Result {
        sendPriorityEvent(size)
        return sendEvent(size)
    }

    private suspend fun sendEvent(size: Long): Result {
        exceptionsHandler(
            {
                val amplitudeEvents = regularStorage.getEvents(size)
                // With an empty store nothing is sent or deleted.
                if (amplitudeEvents.isEmpty()) return@exceptionsHandler
                apiManager.sendEvents(amplitudeEvents)
                // Runs only after sendEvents has returned, so events are not removed from storage
                // when sending fails.
                regularStorage.deleteEvents(amplitudeEvents)
                Result.success()
            },
            { e ->
                reportError(e, RxCrimeScene.create())
                trackInternalAnalyticsIssueUseCase.track(e)
            }
        )
        return Result.success()
    }

    private suspend fun sendPriorityEvent(size: Long): Result {
        exceptionsHandler(
            {
                val events = priorityStorage.getEvents(size)
                if (events.isEmpty()) return@exceptionsHandler
                apiManager.sendEvents(events)
                // Same order as the regular path: the batch is deleted only after the send
                // returns.
                priorityStorage.delete(events)
                Result.success()
            },
            { e ->
                reportError(e, RxCrimeScene.create())
                trackInternalAnalyticsIssueUseCase.track(e)
            }
        )
        return Result.success()
    }
}
