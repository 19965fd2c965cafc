/*
 * Ties a polling stream to the app's activities. When the first activity is created, a scope on
 * the main dispatcher starts. Every six seconds it asks ForceUpdateOperations for an update state
 * and posts each result to the FORCE_UPDATE_DIALOG event bus queue. When the last tracked activity
 * is destroyed, the scope is cancelled. Only the created and destroyed callbacks do any work.
 */
package classifieds.yalla.features.forceupdate.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.AppLogger
import app.update.AppUpdateState
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.intervalFlow
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn

class ForceUpdateActivityLifecycleCallbacks(
    private val eventBus: EventBus,
    private val forceUpdateOperations: Provider<ForceUpdateOperations>,
    private val coroutineDispatchers: CoroutineDispatchers
) : Application.ActivityLifecycleCallbacks {

    /**
     * A new scope replaces this one each time the activity list goes from empty to one entry.
     */
    private var scope: CoroutineScope? = null

    /**
     * Activities that have been created and not yet destroyed; whether the list is empty decides
     * when polling starts and stops.
     */
    private val activities = LinkedList<Activity>()

    // The force update stream runs while at least one activity is alive
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This check runs before the activity is added, so only the first activity of a run starts
        // a stream.
        if (activities.isEmpty()) {
            scope = CoroutineScope(coroutineDispatchers.main())
            AppLogger.logDebug("Force update stream active")
            scope?.launch {
                // flatMapLatest drops an unfinished check when the next tick arrives. flowOn runs
                // the ticks and checks on the io dispatcher, while collecting and registering stay
                // on main.
                intervalFlow(6, TimeUnit.SECONDS)
                    .flatMapLatest { forceUpdateOperations.get().couldShowUserUpdateDialog() }
                    .flowOn(coroutineDispatchers.io())
                    .catch { throwable ->
                        AppLogger.logExceptionWithMessage(
                            throwable,
                            "Error on processing Force update stream"
                        )
                        // Once catch handles the error the flow completes, so polling stops until
                        // a later first activity creates a new scope.
                        RxErrorReporter.recordException2(throwable, RxCrimeScene.create())
                    }
                    .collect { appUpdateState ->
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "FORCE_UPDATE_DIALOG",
                                AppUpdateState::class.java,
                                true
                            ), appUpdateState
                        )
                    }
            }
        }
        activities += activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the first equal entry; an activity that was never tracked leaves the list
        // unchanged.
        activities -= activity
        if (activities.isEmpty()) {
            AppLogger.logDebug("Force update stream shut down")
            // After the cancel the scope stays assigned, and the next first activity replaces it.
            if (scope?.isActive == true) {
                scope?.cancel()
            }
        }
    }

    /**
     * The Application.ActivityLifecycleCallbacks interface requires this and the callbacks below,
     * and they do nothing.
     */
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
