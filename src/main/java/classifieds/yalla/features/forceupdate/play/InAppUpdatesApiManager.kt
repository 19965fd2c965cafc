/*
 * Wraps the Play in-app update API in coroutine flows that check whether an update of a given type
 * may start, build the bundle that launches it, show the update dialog and follow a flexible
 * download's progress. checkInAppUpdateAvailability fills cachedUpdateInfo, which buildBundle
 * reads, so getAppUpdatesBundle either reuses that cache or runs the check first. startUpdate and
 * observeFlexibleUpdate receive results through keyed result-handler listeners and an install
 * state listener, and remove what they registered when their flow closes. The started flag in
 * inAppUpdateStorage records that a flexible download has begun: it is set when the dialog reports
 * OK and cleared on cancel, failure or completeFlexibleUpdate.
 */
package classifieds.yalla.features.forceupdate.play

import classifieds.yalla.features.forceupdate.model.AppUpdatesStatus
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.navigation.AppRouter
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.logging.AppLogger
import results.ResultHandler
import app.update.AppUpdatesBundle

class InAppUpdatesApiManager(
    private val managerHolder: AppUpdateManagerProvider,
    private val screenResultHandler: ResultHandler,
    private val inAppUpdateStorage: InAppUpdateStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    /**
     * Set by every completed check whose task has a result, whatever that result says, and never
     * cleared here. buildBundle asserts it is non-null, so it must be filled before any bundle is
     * built.
     */
    private var cachedUpdateInfo: AppUpdateInfo? = null

    /**
     * Emits one Boolean and then closes, or closes with an error. The value is true only when Play
     * reports UPDATE_AVAILABLE and allows the requested type. A device without support gets false,
     * and a developer-triggered update in progress ends the flow with UpdateInProgressException.
     */
    fun checkInAppUpdateAvailability(isImmediate: Boolean): Flow<Boolean> = callbackFlow {
        if (isClosedForSend) {
            currentCoroutineContext().cancel()
            return@callbackFlow
        }

        val isSupported = managerHolder.isSupported

        if (!isSupported) {
            AppLogger.logFormatted("Google Play Services not available for in app updates")
            trySend(false)
            close()
            return@callbackFlow
        }

        val updateTypeCode: Int = if (isImmediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        val info = managerHolder.appUpdateManager.appUpdateInfo

        // Shared by the finished-task path and the listener path so both cache and judge the info
        // the same way. A null result counts as no update and leaves the cache as it was.
        fun checkAvailability(task: Task<AppUpdateInfo>): Boolean {
            if (!task.isComplete) error("You shouldn't check incomplete task")
            val result = task.result ?: return false
            cachedUpdateInfo = result

            if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) throw UpdateInProgressException()

            return result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && result.isUpdateTypeAllowed(updateTypeCode)
        }

        // A task that has already finished is answered here with the suspending send. The listener
        // branch runs outside the coroutine and so must use trySend.
        if (info.isComplete) {
            try {
                val updateAvailable = checkAvailability(info)
                send(updateAvailable)
                close()
            } catch (ex : Throwable) {
                close(ex)
            }
        } else {
            info.addOnCompleteListener { task: Task<AppUpdateInfo> ->
                try {
                    val updateAvailable = checkAvailability(task)
                    trySend(updateAvailable)
                    close()
                } catch (ex : Throwable) {
                    close(ex)
                }
            }
        }

        // Keeps the callbackFlow open until one of the close calls above runs. Without it the
        // builder would return before the completion listener fires.
        awaitClose()
    }.flowOn(coroutineDispatchers.io)

    /**
     * Always wraps the cached info with the requested type code. Both call sites reach it either
     * with a filled cache or after the check answered true.
     */
    private fun buildBundle(isImmediate: Boolean): AppUpdatesBundle {
        val updateInfo = cachedUpdateInfo!!
        // The outcome of this check is not used
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(if (isImmediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)) {
        } else {
        }
        return AppUpdatesBundle(updateInfo, if (isImmediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE)
    }

    /**
     * When info is already cached, the bundle is emitted at once without a new query. Otherwise
     * the availability check runs, and a false answer turns into UpdateNotAvailableException for
     * the collector.
     */
    fun getAppUpdatesBundle(isImmediate: Boolean): Flow<AppUpdatesBundle> = flowOf(isImmediate)
        .transformLatest<Boolean, AppUpdatesBundle> { // this: FlowCollector<..>
            managerHolder.isSupported
            if (cachedUpdateInfo != null) {
                emitAll(flowOf(buildBundle(isImmediate)))
            } else {
                emitAll(checkInAppUpdateAvailability(isImmediate).map {
                    if (it) {
                        buildBundle(isImmediate)
                    } else {
                        throw UpdateNotAvailableException()
                    }
                })
            }
        }.flowOn(coroutineDispatchers.io)

    // Registers an install state listener and returns the action that removes it again
    private fun ProducerScope<AppUpdatesStatus>.registerInstallListener(): () -> Unit = object : InstallStateUpdatedListener {
        // CANCELED and FAILED clear the started flag so the next flexible startUpdate shows the
        // dialog again, while a finished download keeps it set. Each terminal state unregisters
        // this listener and its result listener, so only DOWNLOADING keeps the listener alive.
        override fun onStateUpdate(state: InstallState) {
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    trySend(AppUpdatesStatus.DOWNLOADING)
                }
                InstallStatus.CANCELED -> {
                    inAppUpdateStorage.started = false
                    screenResultHandler.removeListener(342)
                    managerHolder.appUpdateManager.unregisterListener(this)
                    trySend(AppUpdatesStatus.CANCELED)
                }
                10, InstallStatus.DOWNLOADED -> {
                    screenResultHandler.removeListener(342)
                    managerHolder.appUpdateManager.unregisterListener(this)
                    trySend(AppUpdatesStatus.DOWNLOADED)
                }
                InstallStatus.FAILED -> {
                    inAppUpdateStorage.started = false
                    screenResultHandler.removeListener(342)
                    managerHolder.appUpdateManager.unregisterListener(this)
                    trySend(AppUpdatesStatus.RETRY)
                }
                else -> {
                    // Other install states are only logged and do not change the flow.
                    AppLogger.logDebug("Different install state: ${state.installStatus()}")
                }
            }
        }
    }.let { listener ->
        screenResultHandler.setListener(342) {
            // A result on this key is treated as a finished download. Unlike the install listener,
            // it also closes the flow.
            screenResultHandler.removeListener(342)
            managerHolder.appUpdateManager.unregisterListener(listener)
            trySend(AppUpdatesStatus.DOWNLOADED)
            close()
        }
        managerHolder.appUpdateManager.registerListener(listener)
        val removeListener: () -> Unit = {
            managerHolder.appUpdateManager.unregisterListener(listener)
            screenResultHandler.removeListener(342)
        }
        // The returned action undoes both registrations made above. Callers store it and run it
        // from awaitClose.
        removeListener
    }

    /**
     * Sends the current state once, from a fresh info query. DOWNLOADED is sent without
     * registering anything, and any other state registers the install listener to follow progress.
     * distinctUntilChanged drops the repeated DOWNLOADING values the listener produces. A failed
     * query ends the flow with that error.
     */
    fun observeFlexibleUpdate(): Flow<AppUpdatesStatus> = callbackFlow<AppUpdatesStatus> {
        managerHolder.isSupported

        val info = managerHolder.appUpdateManager.appUpdateInfo
        var updateListener: (() -> Unit)? = null

        info.addOnSuccessListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                trySend(AppUpdatesStatus.DOWNLOADED)
            } else if (it.installStatus() == InstallStatus.DOWNLOADING) {
                trySend(AppUpdatesStatus.DOWNLOADING)
                updateListener = registerInstallListener()
            } else {
                updateListener = registerInstallListener()
            }
        }
        info.addOnFailureListener {
            close(it)
        }

        // Runs on close or cancellation; a null action means no listener was registered.
        awaitClose {
            updateListener?.invoke()
        }
    }.flowOn(coroutineDispatchers.main).distinctUntilChanged()

    /**
     * For an immediate update it opens the dialog and maps the dialog status to INSTALLED,
     * CANCELED or RETRY. For a flexible update it shows the dialog only while no download has
     * started. An OK result marks the download started and switches to the install listener. When
     * a download is already started it goes straight to the install listener, so repeated calls do
     * not reopen the dialog.
     */
    fun startUpdate(bundle: AppUpdatesBundle, router: AppRouter): Flow<AppUpdatesStatus> =
        callbackFlow<AppUpdatesStatus> {
            managerHolder.isSupported

            var updateListener: (() -> Unit)? = null

            if (bundle.type == AppUpdateType.IMMEDIATE) {
                router.openScreen(GoogleInAppUpdateDialogScreen(bundle))
                screenResultHandler.setListener(340) {
                    // Any result that is not an InAppUpdatesStatus goes to fail().
                    val status = it as? InAppUpdatesStatusHandler.InAppUpdatesStatus ?: fail()
                    screenResultHandler.removeListener(340)
                    screenResultHandler.removeListener(341)
                    when (status) {
                        InAppUpdatesStatusHandler.InAppUpdatesStatus.OK -> {
                            trySend(AppUpdatesStatus.INSTALLED)
                        }
                        InAppUpdatesStatusHandler.InAppUpdatesStatus.CANCELED -> {
                            trySend(AppUpdatesStatus.CANCELED)
                        }
                        InAppUpdatesStatusHandler.InAppUpdatesStatus.FAILED -> {
                            trySend(AppUpdatesStatus.RETRY)
                        }
                    }
                }
                // Only a true retry result is acted on; a false one leaves both listeners
                // registered.
                screenResultHandler.setListener(341) {
                    val retry = it as? Boolean ?: fail()
                    if (retry) {
                        screenResultHandler.removeListener(340)
                        screenResultHandler.removeListener(341)
                        trySend(AppUpdatesStatus.RETRY)
                    }
                }
            } else {
                if (!inAppUpdateStorage.started) {
                    router.openScreen(GoogleInAppUpdateDialogScreen(bundle))
                    screenResultHandler.setListener(340) {
                        val status = it as? InAppUpdatesStatusHandler.InAppUpdatesStatus ?: fail()
                        screenResultHandler.removeListener(340)
                        when (status) {
                            InAppUpdatesStatusHandler.InAppUpdatesStatus.OK -> {
                                // The flag is set before the listener is registered, so a later
                                // call skips the dialog even if this flow is cancelled.
                                inAppUpdateStorage.started = true
                                updateListener = registerInstallListener()
                            }
                            InAppUpdatesStatusHandler.InAppUpdatesStatus.CANCELED -> {
                                inAppUpdateStorage.started = false
                                trySend(AppUpdatesStatus.CANCELED)
                            }
                            InAppUpdatesStatusHandler.InAppUpdatesStatus.FAILED -> {
                                inAppUpdateStorage.started = false
                                trySend(AppUpdatesStatus.RETRY)
                            }
                        }
                    }
                } else {
                    updateListener = registerInstallListener()
                }
            }
            // Cleanup follows the branch that ran: the immediate branch registered two result
            // listeners, and the flexible branch registered one result listener plus an optional
            // install listener.
            awaitClose {
                if (bundle.type == AppUpdateType.IMMEDIATE) {
                    screenResultHandler.removeListener(340)
                    screenResultHandler.removeListener(341)
                } else {
                    screenResultHandler.removeListener(340)
                    updateListener?.invoke()
                }
            }
        }.flowOn(coroutineDispatchers.main).distinctUntilChanged().cancellable()

    /**
     * Clears started before asking Play to install the downloaded update, so a later flexible
     * startUpdate shows the dialog again.
     */
    fun completeFlexibleUpdate() {
        managerHolder.isSupported
        inAppUpdateStorage.started = false
        managerHolder.appUpdateManager.completeUpdate()
    }
}
