/*
 * Buffers analytics events into two stores and uploads them to the API service in fixed-size
 * batches. trackEvent saves on the IO scope: events with hasPPVCampaign go to the priority store
 * and the rest to the regular store. A save that brings a store to its batch size signals that
 * store's channel. Nothing is uploaded until startObserveEvents starts one receiver loop per
 * channel, each on its own single-thread executor; the priority loop is also woken by a timer.
 * dispose cancels the scope all these coroutines share, and startObserveEvents replaces it with a
 * new one.
 */
package classifieds.yalla.data.repository

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import classifieds.yalla.data.api.AnalyticsInternalAPIService
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory
import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.data.storage.AnalyticsInternalEventsProtoDataStore
import classifieds.yalla.data.storage.AnalyticsInternalPriorityEventsProtoDataStore
import classifieds.yalla.data.task.AnalyticsSendEventsTask
import classifieds.yalla.data.worker.AnalyticsUploadEventsWorker
import classifieds.yalla.domain.use_case.AnalyticsEventIssueTracker
import app.connectivity.ConnectionStateEstimator
import app.estimation.ConnectionEstimate
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.SupervisorJob

class AnalyticsInternalOperations(
    private val regularStorage: AnalyticsInternalEventsProtoDataStore,
    private val priorityStorage: AnalyticsInternalPriorityEventsProtoDataStore,
    private val trackInternalAnalyticsIssueUseCase: AnalyticsEventIssueTracker,
    private val factory: AnalyticsInternalEventFactory,
    private val workManager: WorkManager,
    private val task: AnalyticsSendEventsTask,
    private val apiManager: AnalyticsInternalAPIService,
    private val watcher: ConnectionStateEstimator
) {
    companion object {
        /**
         * Batches are uploaded only at exactly this size, so a remainder smaller than the batch
         * stays stored until more events arrive.
         */
        private const val MAX_EVENT_SIZE = 100L
        private const val MAX_PRIORITY_EVENT_SIZE = 20L
        /**
         * Seconds; the fast value is also the initial delay of every interval built by
         * networkWindow.
         */
        private const val NETWORK_OBSERVE_PERIOD_FAST = 10L
        private const val NETWORK_OBSERVE_PERIOD_SLOW = 20L
        private const val WORK_NAME = "UploadInternalAnalyticsWorker"
        private const val WORK_NAME_TEST = "Test_UploadInternalAnalyticsWorker"

        /**
         * switchMap restarts this timer on each new estimate: with Ok the first tick comes after
         * 10 s and then every 10 s; otherwise after 10 s and then every 20 s.
         */
        private fun networkWindow(networkStatus: ConnectionEstimate): ObservableSource<Long> = Observable.interval(
            NETWORK_OBSERVE_PERIOD_FAST,
            when (networkStatus) {
                is ConnectionEstimate.Ok -> NETWORK_OBSERVE_PERIOD_FAST
                else -> NETWORK_OBSERVE_PERIOD_SLOW
            },
            TimeUnit.SECONDS,
            Schedulers.computation()
        )
    }

    /**
     * Rendezvous channels carrying only wake-up signals; trySend succeeds only while a loop is
     * suspended in receive, so a signal sent while a loop is busy or not started is dropped, not
     * queued.
     */
    private val regularEventsChannel by lazy(LazyThreadSafetyMode.PUBLICATION) { Channel<Any>() }
    private val priorityEventsChannel by lazy(LazyThreadSafetyMode.PUBLICATION) { Channel<Any>() }

    /**
     * Created up front so trackEvent can save events before startObserveEvents runs;
     * startObserveEvents replaces it and dispose cancels it.
     */
    private var job = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(job + Dispatchers.IO)

    private suspend fun savePriorityEvent(event: AnalyticsInternalEvent) {
        try {
            priorityStorage.save(event)
            val priorityEventSize = priorityStorage.getEventsSize()
            // With a limit of 20, the 20th stored priority event sends a signal, and so does every
            // later save while the store holds 20 or more.
            if (priorityEventSize >= MAX_PRIORITY_EVENT_SIZE) {
                if (priorityEventsChannel.isEmpty)
                    priorityEventsChannel.trySend(Any())
            }
        } catch (throwable: Throwable) {
            // Storage failures are reported and swallowed, so the calling coroutine keeps running.
            trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(throwable)
        }
    }

    private suspend fun saveRegularEvent(event: AnalyticsInternalEvent) {
        try {
            regularStorage.saveEvent(event)
            val regularEventSize = regularStorage.getEventsSize()
            if (regularEventSize >= MAX_EVENT_SIZE) {
                // send events to server
                if (regularEventsChannel.isEmpty)
                    regularEventsChannel.trySend(Any())
            }
        } catch (throwable: Throwable) {
            trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(throwable)
        }
    }

    private fun scheduleUploadWorker() {
        // Removes any work under the test name before the real work is enqueued.
        workManager.cancelUniqueWork(WORK_NAME_TEST)

        val constraints = Constraints.Builder()
            .apply { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setRequiresDeviceIdle(true) }
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val uploadWorker: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
            AnalyticsUploadEventsWorker::class.java, 3L, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()

        // KEEP leaves an already enqueued work of this name as it is, so repeated calls do not
        // restart its 3-hour period.
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, uploadWorker)
    }

    private suspend fun saveEvent(event: AnalyticsInternalEvent) {
        // Routing is decided once here; an event is stored in exactly one of the two stores.
        if (event.hasPPVCampaign) {
            savePriorityEvent(event)
        } else {
            saveRegularEvent(event)
        }
    }

    private fun startObserveNetworkType() {
        // Launches in the shared scope and returns at once, which lets startObserveEvents go on to
        // the regular loop right after it.
        scope.launch {
            watcher.connectivityFlow()
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .collect { type -> factory.connection = type.id }
        }
    }

    private suspend fun startObservePriorityEvents() {
        // A dedicated thread, so the read, send and delete of one priority batch never overlaps
        // another priority batch.
        val executorService = Executors.newSingleThreadExecutor()
        // periodically wake the priority sender; the period depends on the connection estimate
        val wakeSubscription = watcher.estimates()
            .distinctUntilChanged()
            .switchMap { networkWindow(it) }
            .subscribeOn(Schedulers.computation())
            .subscribe(
                { priorityEventsChannel.trySend(Any()) },
                { e ->
                    trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(e)
                }
            )
        try {
        withContext(executorService.asCoroutineDispatcher()) {
            try {
                while (this.isActive) {
                    try {
                        priorityEventsChannel.receive()

                        // Reads at most 20; with fewer stored, nothing is sent. Example: 27 stored
                        // gives 20 sent and deleted, 7 kept.
                        val events = priorityStorage.getEvents(MAX_PRIORITY_EVENT_SIZE)
                        if (events.size >= MAX_PRIORITY_EVENT_SIZE) {
                            apiManager.sendEvents(events = events)
                            // Deleted only after sendEvents returns; if sending throws, the events
                            // stay and are retried on the next signal.
                            priorityStorage.delete(events)
                        }
                    } catch (exception: Exception) {
                        // On JVM this is the type coroutine cancellation throws, so cancelling
                        // receive is not logged; isActive is then false and the loop ends.
                        if (exception !is CancellationException)
                            trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(exception)
                    }
                }
            } catch (throwable: Throwable) {
                trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(throwable)
            }
        }
        } finally {
            // Runs on cancellation as well, stopping the timer and releasing the executor's
            // thread.
            wakeSubscription.dispose()
            executorService.shutdown()
        }
    }

    private suspend fun startObserveRegularEvents() {
        val executorService = Executors.newSingleThreadExecutor()
        try {
        withContext(executorService.asCoroutineDispatcher()) {
            try {
                while (this.isActive) {
                    try {
                        regularEventsChannel.receive()

                        // Same rule as the priority loop with 100: 130 stored gives 100 sent and
                        // deleted, 30 kept.
                        val events = regularStorage.getEvents(MAX_EVENT_SIZE)
                        if (events.size >= MAX_EVENT_SIZE) {
                            apiManager.sendEvents(events = events)
                            regularStorage.deleteEvents(events)
                        }
                    } catch (exception: Exception) {
                        if (exception !is CancellationException)
                            trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(exception)
                    }
                }
            } catch (throwable: Throwable) {
                trackInternalAnalyticsIssueUseCase.logAnalyticsEventIssue(throwable)
            }
        }
        } finally {
            executorService.shutdown()
        }
    }

    /**
     * These setters only assign fields on the shared factory and do not touch stored events.
     */
    fun setUserLogged(logged: Boolean?) {
        factory.govIdentity = logged
    }

    fun setSessionHash(hash: String?) {
        factory.messageAppActionType = hash
    }

    fun setUserHash(hash: String?) {
        factory.messageEventId = hash
    }

    fun setInstallSourceName(installSourceName: String?) {
        factory.pushName = installSourceName
    }

    fun enableUploadWorker() {
        scheduleUploadWorker()
    }

    fun startObserveEvents() {
        // A new job and scope on each call make a call after dispose work again; coroutines of an
        // earlier scope that was not disposed are left running.
        job = SupervisorJob()
        scope = CoroutineScope(job + Dispatchers.IO)
        scope.launch {
            startObserveNetworkType()
            // Suspends for as long as the scope lives, so nothing placed after it in this
            // coroutine would run.
            startObserveRegularEvents()
        }
        // A separate coroutine because the regular loop above never returns.
        scope.launch { startObservePriorityEvents() }
    }

    fun dispose() {
        // After this, trackEvent launches in a cancelled scope, whose body does not run, so events
        // are lost until startObserveEvents runs again.
        job.cancel()
        scope.cancel()
    }

    fun trackEvent(
        screen: String,
        component: String,
        section: String,
        element: String,
        action: String,
        label: String?,
        sessionHash: String?,
        userId: Long?,
        countryId: Int?,
        userHash: String?,
        installSourceName: String?,
        isUserLogged: Boolean?,
        experimentIdForAnalytics: String?,
        appVersion: String?,
        optFields: AnalyticsOptFields?,
        eventDetails: Map<String, String>?
    ) {
        // Creation and saving happen on the IO dispatcher; trackEvent returns before the event is
        // stored.
        scope.launch {
            val event = factory.create(
                screen,
                section,
                component,
                element,
                action,
                label,
                sessionHash,
                userId,
                countryId,
                userHash,
                installSourceName,
                optFields,
                isUserLogged,
                experimentIdForAnalytics,
                appVersion,
                eventDetails
            )
            saveEvent(event)
        }
    }

    /**
     * Only delegates to the factory's generateSessionHash and returns its result.
     */
    suspend fun flushPendingEvents() = factory.generateSessionHash()
}
