package classifieds.yalla.loyalty.domain.use_case

import loyaltydomain.LoyaltyCategoryLevel

interface LoyaltyGetLoyaltyLevelPricesUseCase {
    /**
     * The id selects which level prices come back.
     */
    suspend fun execute(id: Long): List<LoyaltyCategoryLevel>
}
