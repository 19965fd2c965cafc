/*
 * Handles a cluster-loading failure by hiding the map's progress indicator and reporting the
 * error.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

private suspend fun MapSearchPresenter.handleClustersError(e: Throwable) {
    // With no view attached the hide is skipped, but the report still runs.
    mapView?.hideProgress()
    RxErrorReporter.report(e, RxCrimeScene.create())
}
