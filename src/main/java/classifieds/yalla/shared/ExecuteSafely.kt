package classifieds.yalla.shared

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block]; a failure goes to [onError] (cancellation is passed on), and [onCompleted] runs
 * afterwards either way.
 */
suspend fun executeSafely(
    block: suspend () -> Unit,
    onError: (Throwable) -> Unit = {},
    onCompleted: () -> Unit = {},
) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
    } finally {
        onCompleted()
    }
}
