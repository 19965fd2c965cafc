/*
 * Deletes one loyalty event by passing its id to the repository, returning nothing to the caller.
 */
package classifieds.yalla.loyalty.domain.use_case

import classifieds.yalla.loyalty.data.repository.LoyaltyRepository

class LoyaltyDeleteLoyaltyEventUseCaseImpl(private val loyaltyRepository: LoyaltyRepository) :
    LoyaltyDeleteLoyaltyEventUseCase {
    override suspend fun execute(id: Long) {
        loyaltyRepository.deleteLoyaltyEvent(id)
    }
}
