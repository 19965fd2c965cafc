/*
 * Reports a throwable to RxErrorReporter, together with the crime scene that RxCrimeScene returns
 * at the moment of the call.
 */
package classifieds.yalla.features.profile.efficiency

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class StepsErrorLogger {
    suspend operator fun invoke(flowCollector: FlowCollector<Any>, e: Throwable) {
        RxErrorReporter.report(e, RxCrimeScene.getCrimeScene())
    }
}
