/*
 * Buffers internal analytics events in two persistent stores, priority and regular, and uploads
 * them to the API manager in batches. trackEvent builds an event with the factory on a background
 * scope and routes it by isPriority to the matching store. When a store reaches its batch size (20
 * priority, 100 regular), a signal goes into a channel that a loop on its own single thread waits
 * on; the priority loop is also woken by a timer. startObserveEvents must run before the loops
 * consume anything, and shutdown cancels the scope that every launched coroutine shares. Failures
 * are reported and tracked rather than ending the loops.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import io.reactivex.rxjava3.core.Observable
import logging.Logger
import android.os.Build
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.WorkManager
import classifieds.yalla.data.api.analytics.InternalAnalyticsAPIManager
import classifieds.yalla.data.local.InternalEventsProtoDataStore
import classifieds.yalla.data.local.InternalPriorityEventsProtoDataStore
import classifieds.yalla.features.tracking.domain.crashlytics.TrackInternalAnalyticsIssueUseCase
import classifieds.yalla.features.tracking.v2.OptFields
import classifieds.yalla.shared.eventbus.BusEvent
import classifieds.yalla.shared.handleExceptions
import classifieds.yalla.shared.handleRxError
import classifieds.yalla.shared.platform.Estimation
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import dispatchers.CoroutineDispatchers
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequestBuilder

/**
 * Класс отправки и обработки внутренней аналитики
 */
class InternalAnalyticsOperations(
    private val regularStorage: InternalEventsProtoDataStore,
    private val priorityStorage: InternalPriorityEventsProtoDataStore,
    private val trackInternalAnalyticsIssueUseCase: TrackInternalAnalyticsIssueUseCase,
    private val factory: InternalEventFactory,
    private val workManager: WorkManager,
    private val task: SendAnalyticsTask,
    private val apiManager: InternalAnalyticsAPIManager,
    private val watcher: InternalAnalyticsWatcher,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * A rendezvous channel used only as a wake-up signal: the BusEvent carries no data, because
     * the loop re-reads the store. trySend succeeds only while the loop is suspended in receive,
     * so a signal sent while it is busy is dropped.
     */
    private val regularQueue by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Channel<BusEvent>()
    }

    /**
     * Same signalling as the regular queue, but it is also fed by the estimation-driven timer.
     */
    private val priorityQueue by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Channel<BusEvent>()
    }

    /**
     * Uncaught failures of coroutines launched on the scope go to handleRxError instead of
     * crashing.
     */
    private val exceptionHandler = CoroutineErrorHandler()

    /**
     * Both are vars because startObserveEvents replaces them. A SupervisorJob keeps one failed
     * child from cancelling the other loops.
     */
    private var scopeJob = SupervisorJob()
    private var scope = CoroutineScope(scopeJob + Dispatchers.Default + exceptionHandler)

    companion object

    /**
     * Builds a fresh job and scope, so the class can restart after shutdown has cancelled the
     * previous ones.
     */
    fun startObserveEvents() {
        scopeJob = SupervisorJob()
        scope = CoroutineScope(scopeJob + Dispatchers.Default + exceptionHandler)
        // обсервер сетевого коннекта и обычных событий
        scope.launch {
            // This call launches a child and returns at once, so the regular loop starts right
            // after. That loop then holds this coroutine for as long as it runs.
            startObserveNetworkType()
            startObserveRegularEvents()
        }

        // обсервер приоритетных событий
        scope.launch { startObservePriorityEvents() }
    }

    /**
     * Отслеживает изменение типа подключения
     */
    private fun startObserveNetworkType() {
        // distinctUntilChanged means the factory is updated only when the connection type actually
        // changes, and flowOn moves the upstream watcher onto the io dispatcher.
        scope.launch {
            watcher.observeConnectivity()
                .distinctUntilChanged()
                .flowOn(coroutineDispatchers.io())
                .collect { factory.setConnectionType(it.id) }
        }
    }

    /**
     * Запуск на прослушивание изменений в сторе с приоритетными событиями
     */
    private suspend fun startObservePriorityEvents() {
        // A dedicated thread for the priority loop, so each batch is read, sent and deleted one at
        // a time. It is closed in invokeOnCompletion below.
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        val loopJob = scope.launch(dispatcher) {
            handleExceptions(
                body = {
                    // при 20 событиях отправляем в api
                    while (isActive) {
                        try {
                            // Waits for a wake-up signal; the received value itself is ignored.
                            priorityQueue.receive()
                            val priorityList = priorityStorage.getEvents(20L)
                            // A send happens only with a full batch. For example, 12 stored events
                            // on a timer wake send nothing, and the next check comes on a later
                            // wake.
                            if (priorityList.size >= 20L) {
                                apiManager.sendEvents(priorityList)
                                // Deletion comes after the send, so if sendEvents throws, the
                                // events stay stored and are retried on the next wake.
                                priorityStorage.delete(priorityList)
                            }
                        } catch (error: Exception) {
                            // Cancellation is swallowed here, and the while condition then sees
                            // isActive false and ends the loop.
                            when (error) {
                                is CancellationException -> {}
                                else -> {
                                    RxErrorReporter.report(
                                        error,
                                        RxCrimeScene.sendInternalAnalytics(),
                                    )
                                    trackInternalAnalyticsIssueUseCase.execute(error)
                                }
                            }
                        }
                    }
                },
                error = {
                    RxErrorReporter.report(it, RxCrimeScene.sendInternalAnalytics())
                    trackInternalAnalyticsIssueUseCase.execute(it)
                },
            )
        }

        // здесь канал будится раз в 10 или 20 секунд в зависимости от состояния
        val wakeDisposable = watcher.getPhoneEstimationState()
            .distinctUntilChanged()
            .switchMap {
                // The first tick comes after 10 s, then every 10 s while the state is
                // Estimation.None and every 20 s otherwise. switchMap restarts the timer on each
                // state change.
                Observable.interval(
                    10L,
                    if (it is Estimation.None) 10L else 20L,
                    TimeUnit.SECONDS,
                    io.reactivex.rxjava3.schedulers.Schedulers.computation(),
                )
            }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .subscribe(
                {
                    // The result is ignored: if the loop is mid-upload, this tick is simply lost.
                    priorityQueue.trySend(BusEvent())
                },
                {
                    RxErrorReporter.report(it, RxCrimeScene.sendInternalAnalytics())
                    trackInternalAnalyticsIssueUseCase.execute(it)
                },
            )
        // Ties the timer subscription and the executor to the loop's lifetime, which ends on
        // shutdown or a failure escaping handleExceptions.
        loopJob.invokeOnCompletion {
            wakeDisposable.dispose()
            dispatcher.close()
        }
    }

    /**
     * Запуск на прослушивание изменений в сторе с обычными событиями
     */
    private suspend fun startObserveRegularEvents() {
        // use closes this executor once withContext returns, that is, when the regular loop stops.
        Executors.newSingleThreadExecutor().asCoroutineDispatcher().use { dispatcher ->
        withContext(dispatcher) {
            // при 100 событиях отправляем в api
            handleExceptions(
                body = {
                    while (isActive) {
                        try {
                            regularQueue.receive()
                            val regularList = regularStorage.getEvents(100L)
                            // No timer wakes this loop, so it uploads only when saveRegularEvent
                            // signals that 100 events have been stored.
                            if (regularList.size >= 100L) {
                                apiManager.sendEvents(regularList)
                                // Deleted only after a successful send, so a failed batch stays
                                // stored for the next signal.
                                regularStorage.deleteEvents(regularList)
                            }
                        } catch (error: Exception) {
                            when (error) {
                                is CancellationException -> {}
                                else -> {
                                    RxErrorReporter.report(
                                        error,
                                        RxCrimeScene.sendInternalAnalytics(),
                                    )
                                    trackInternalAnalyticsIssueUseCase.execute(error)
                                }
                            }
                        }
                    }
                },
                error = {
                    RxErrorReporter.report(it, RxCrimeScene.sendInternalAnalytics())
                    trackInternalAnalyticsIssueUseCase.execute(it)
                },
            )
        }
        }
    }

    /**
     * Сохранение приоритетного события в очередь
     */
    private suspend fun savePriorityEvent(event: InternalEvent) {
        // Saving and signalling share one error handler, so a failed save is reported and the
        // event is not signalled.
        handleExceptions(
            body = {
                priorityStorage.save(event)

                if (priorityStorage.getEventsSize() >= 20L && priorityQueue.isEmpty) {
                    priorityQueue.trySend(BusEvent())
                }
                Logger.d("Event3 successfully passed to sender!")
            },
            error = {
                RxErrorReporter.report(it, RxCrimeScene.sendInternalAnalytics())
                trackInternalAnalyticsIssueUseCase.execute(it)
            },
        )
    }

    /**
     * Сохранение обычного события в очередь
     */
    private suspend fun saveRegularEvent(event: InternalEvent) {
        handleExceptions(
            body = {
                regularStorage.saveEvent(event = event)
                // когда очередь заполнена, эмиттим событие в канал
                if (regularStorage.getEventsSize() >= 100L && regularQueue.isEmpty) {
                    regularQueue.trySend(BusEvent())
                }
                Logger.d("Event3 successfully passed to sender!")
            },
            error = {
                RxErrorReporter.report(it, RxCrimeScene.sendInternalAnalytics())
                trackInternalAnalyticsIssueUseCase.execute(it)
            },
        )
    }

    /**
     * Вызов воркера для выгрузки из очереди событий при наличии интернета
     */
    private fun enqueueUploadWorker() {
        workManager.b("Test_UploadInternalAnalyticsWorker")

        // Interpreted as hours by the builder below, so the worker period is 3 hours.
        val timeout = 3L
        val constraints = Constraints.Builder()
            .apply {
                // The device-idle constraint exists only from API 23 (M), so older devices rely on
                // the network requirement alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setRequiresDeviceIdle(true)
                }
            }
            .setRequiredNetworkType(NetworkType.CONNECTED).build()
        val request =
            PeriodicWorkRequestBuilder<UploadInternalAnalyticsWorker>(
                timeout, TimeUnit.HOURS,
            ).setConstraints(constraints).build()
        // KEEP leaves an already scheduled request with this unique name untouched, so repeated
        // scheduleUpload calls do not reset its period.
        workManager.enqueueUniquePeriodicWork(
            "UploadInternalAnalyticsWorker",
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }

    /**
     * Отправка события в очереди
     */
    private suspend fun dispatchEvent(event: InternalEvent) {
        // Priority events follow the 20-event path with timer wakes; all others follow the
        // 100-event path.
        if (event.isPriority()) {
            savePriorityEvent(event)
        } else {
            saveRegularEvent(event)
        }
    }

    /**
     * Cancelling the job ends both loops and the connectivity collector; the priority loop's
     * completion handler then disposes the timer and closes its executor.
     */
    fun shutdown() {
        scopeJob.cancel()
        scope.cancel()
    }

    /**
     * Трекинг события.
     */
    fun trackEvent(
        screen: String,
        component: String,
        section: String,
        element: String,
        action: String,
        label: String?,
        optFields: OptFields?,
        eventDetails: Map<String, String>?,
    ) {
        // Fire and forget: the caller is not suspended, and errors surface through the scope's
        // exception handler or handleExceptions.
        scope.launch {
            val event = factory.createEvent(
                screen,
                section,
                component,
                element,
                action,
                label,
                optFields,
                eventDetails,
            )
            dispatchEvent(event)
        }
    }

    /**
     * Asks the factory for a new session hash; no stored events are uploaded here.
     */
    suspend fun flush() {
        factory.generateSessionHash()
    }

    /**
     * This setter and the three below only forward their value to the named factory method.
     */
    fun setTrackingEnabled(enabled: Boolean?) {
        factory.setGovIdentity(enabled)
    }

    fun setCustomerId(customerId: String?) {
        factory.setAppActionType(customerId)
    }

    fun setDeviceId(deviceId: String?) {
        factory.setEventId(deviceId)
    }

    fun setUserId(userId: String?) {
        factory.setPushName(userId)
    }

    /**
     * Public entry point that only schedules the periodic upload worker.
     */
    fun scheduleUpload() {
        enqueueUploadWorker()
    }

    /**
     * Serves as both the context key and the handler, so adding it to the scope's context installs
     * it.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleRxError(exception)
        }
    }
}
