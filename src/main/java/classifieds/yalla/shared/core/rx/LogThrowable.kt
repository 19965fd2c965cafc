package classifieds.yalla.shared.core.rx

/** Reports the error through RxErrorReporter: API errors are recorded, others logged. */
fun logThrowable(throwable: Throwable, crimeScene: RxCrimeScene) = RxErrorReporter.logThrowable(throwable, crimeScene)

@JvmName("logThrowableOf")
fun Throwable.logThrowable(crimeScene: RxCrimeScene) = RxErrorReporter.logThrowable(this, crimeScene)

/** Sends the error to crash reporting (network errors are skipped by RxErrorReporter). */
fun Throwable.sendToCrash(crimeScene: RxCrimeScene) = RxErrorReporter.recordException(this, crimeScene)

/** Reports the error with the place it was caught. */
fun reportException(throwable: Throwable, crimeScene: RxCrimeScene) = RxErrorReporter.reportError(throwable, crimeScene)

fun Throwable.reportError(crimeScene: RxCrimeScene) = RxErrorReporter.reportError(this, crimeScene)

/** Logs the error with the place it was caught through RxErrorReporter.logError. */
fun logError(throwable: Throwable, crimeScene: RxCrimeScene) = RxErrorReporter.logError(throwable, crimeScene)

@JvmName("logErrorOf")
fun Throwable.logError(crimeScene: RxCrimeScene) = RxErrorReporter.logError(this, crimeScene)
