/*
 * Adds an ad to favorites through the repository and rethrows any failure to the caller.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository
import java.util.concurrent.CancellationException

class AdAddFavoriteAdUseCaseImpl(
    private val repository: AdRepository
) : AdAddToCartUseCase {

    override suspend fun invoke(adId: Long) {
        // Cancellation propagates directly; other failures are wrapped and then rethrown
        val result = try {
            repository.createFavorite(adId)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // getOrThrow rethrows the captured exception unchanged, or returns Unit on success.
        result.getOrThrow()
    }
}
