package classifieds.yalla.loyalty.domain.use_case

/**
 * The highest micro-market level of the user; the given category, if any, counts as level 0.
 */
interface GetLoyaltyBalanceUseCase {

    suspend fun getMaxMicroMarketsLevel(categoryId: Long?): Int

    suspend operator fun invoke(categoryId: Long? = null): Int = getMaxMicroMarketsLevel(categoryId)

    suspend fun getMaxLevel(): Int = getMaxMicroMarketsLevel(null)
}
