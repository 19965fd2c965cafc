/*
 * Reports a throwable raised while building ad page view states to RxErrorReporter, tagged with
 * the current RxCrimeScene, and emits nothing to the collector.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class AdPageVmErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
        e: Throwable,
    ) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.get())
    }
}
