package classifieds.yalla.features.wallet.loyalty.upgrade

/**
 * Suspend wrapper around a plain error callback.
 */
internal class LoadRewardsUpdateErrorHandler(
    private val receiver: (Throwable) -> Unit
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        // Called without suspending, so the callback runs on the caller's coroutine.
        receiver(e)
    }

}
