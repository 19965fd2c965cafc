/*
 * Declares one suspending call that deletes a loyalty event by its id.
 */
package classifieds.yalla.loyalty.domain.use_case

interface LoyaltyDeleteLoyaltyEventUseCase {
    suspend fun execute(id: Long)
}
