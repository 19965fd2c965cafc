package classifieds.yalla.shared.core.rx

/** Reports the error through RxErrorReporter: API errors are recorded, others logged. */
fun logThrowable(throwable: Throwable, crimeScene: RxCrimeScene) = RxErrorReporter.logThrowable(throwable, crimeScene)

@JvmName("logThrowableOf")
fun Throwable.logThrowable(crimeScene: RxCrimeScene) = RxErrorReporter.logThrowable(this, crimeScene)
