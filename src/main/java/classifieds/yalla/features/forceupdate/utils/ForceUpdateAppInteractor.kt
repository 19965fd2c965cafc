/*
 * Ties a force-update check to the foreground state of the whole process. start registers an
 * observer on ProcessLifecycleOwner. Its onStart builds an Rx chain from Observable.o1(6,
 * TimeUnit.SECONDS) whose lambda calls checkAppStatus, and its onStop disposes that chain. Results
 * are posted on the event bus under AdEventTypes.forceUpdate(), while errors are logged and
 * reported.
 */
package classifieds.yalla.features.forceupdate.utils

import ad.ErrorLog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations
import classifieds.yalla.shared.core.rx.RxCrimeScene
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kd.ErrorReporter
import oc.AdEventTypes
import classifieds.yalla.event_bus.EventBus
import io.reactivex.Observable

class ForceUpdateAppInteractor @Inject constructor(
    private val eventBus: EventBus,
    private val forceUpdateOperations: ForceUpdateOperations
) {

    /**
     * This is null until the first onStart. It is replaced on every process start and disposed on
     * stop.
     */
    private var disposable: Disposable? = null

    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                ErrorLog.debug("Force update stream active")
                disposable = Observable.o1(6, TimeUnit.SECONDS)
                    .h0 { forceUpdateOperations.checkAppStatus() }
                    .F0(sk.a_2.a())
                    .a1({ handleResult(it) }, { handleError(it) })
            }

            override fun onStop(owner: LifecycleOwner) {
                ErrorLog.debug("Force update stream shut down")
                // This only disposes a live subscription. The next onStart assigns a fresh one.
                if (disposable?.isDisposed == false) disposable?.dispose()
            }
        })
    }

    private fun handleResult(result: ForceUpdateOperations.Result) {
        eventBus.post(AdEventTypes.forceUpdate(), result)
    }

    private fun handleError(e: Throwable) {
        ErrorLog.error(e, "Error on processing Force update stream")
        ErrorReporter.report(e, RxCrimeScene.create())
    }
}
