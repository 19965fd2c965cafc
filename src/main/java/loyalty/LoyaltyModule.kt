/*
 * Builds the loyalty data layer: Retrofit generates the API service from its interface, and the
 * repository wraps that service, so createApiService's result feeds createRepository.
 */
package loyalty

import classifieds.yalla.loyalty.data.api.LoyaltyApiService
import classifieds.yalla.loyalty.data.repository.LoyaltyRepository
import classifieds.yalla.loyalty.data.repository.LoyaltyRepositoryImpl
import retrofit2.Retrofit

class LoyaltyModule {

    fun createApiService(retrofit: Retrofit): LoyaltyApiService {
        return retrofit.create(LoyaltyApiService::class.java)
    }

    fun createRepository(loyaltyApiService: LoyaltyApiService): LoyaltyRepository {
        return LoyaltyRepositoryImpl(loyaltyApiService)
    }

}
