/*
 * Removes one ad, by id, from the cart through the ad repository; nothing is returned.
 */
package classifieds.yalla.ads.domain.use_case

import classifieds.yalla.ads.data.repository.AdRepository

class RemoveFromCartUseCaseImpl(
    private val repository: AdRepository,
) : AdRemoveFromCartUseCase {
    override suspend fun execute(id: Long) {
        repository.removeFromCart(id)
    }
}
