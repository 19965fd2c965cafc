/*
 * Recovers from a flow failure by resetting the presenter's camera to its initial position, then
 * reports the throwable with RxCrimeScene.scene(); nothing is emitted to the collector.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

import kotlinx.coroutines.flow.FlowCollector

internal class LocationErrorHandler(
    private val presenter: MapSearchPresenter,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        presenter.invokeSetInitialCameraPosition()
        RxErrorReporter.report(throwable, RxCrimeScene.scene())
    }
}
