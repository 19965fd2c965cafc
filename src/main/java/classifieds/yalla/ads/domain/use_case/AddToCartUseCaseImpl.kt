/*
 * Adds one ad, by id, to the cart through the ad repository; nothing is returned.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

internal class AddToCartUseCaseImpl(
    private val repository: AdRepository,
) : AdAddFavoriteAdUseCase {
    override suspend fun execute(id: Long) {
        repository.addToCart(id)
    }
}
