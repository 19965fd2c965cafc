package classifieds.yalla.shared.core.rx

/**
 * Reports an Rx error together with the place the subscription was made.
 */
fun handleRxError(throwable: Throwable, crimeScene: RxCrimeScene) {
    RxErrorReporter.reportError(throwable, crimeScene)
}
