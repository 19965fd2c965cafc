/*
 * Handles a failure in the changed-ads flow by logging it through RxErrorReporter with a newly
 * created RxCrimeScene; no state is emitted to the collector.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class MyAdsChangedErrorHandler {

    operator fun invoke(collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
                        e: Throwable) {
        RxErrorReporter.logThrowable(e, RxCrimeScene.create())
    }

}
