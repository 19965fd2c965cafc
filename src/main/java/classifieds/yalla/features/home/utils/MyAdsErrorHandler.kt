/*
 * Error handling for the my-ads stream: a thrown error is passed to RxErrorReporter together with
 * the value of RxCrimeScene.crimeScene().
 */
package classifieds.yalla.features.home.utils

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import pagination.PaginationViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, so one instance can serve any number of streams.
 */
internal class MyAdsErrorHandler {

    // Reports the error; nothing is emitted downstream.
    suspend inline fun invoke(collector: FlowCollector<PaginationViewState.LoadedViewState>, e: Throwable) {
        RxErrorReporter.kotlinxCoroutine(e, RxCrimeScene.crimeScene())
    }
}
