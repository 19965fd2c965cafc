/*
 * Builds the ad data layer: Retrofit creates the AdApiService, which is then wrapped in an
 * AdRepositoryImpl and handed out as the AdRepository.
 */
package ads.di

import classifieds.yalla.ads.data.api.AdApiService
import classifieds.yalla.ads.data.repository.AdRepository
import classifieds.yalla.ads.data.repository.AdRepositoryImpl
import retrofit2.Retrofit

class AdModule {

    fun provideAdRepository(filterApiService: AdApiService): AdRepository {
        return AdRepositoryImpl(filterApiService)
    }

    fun provideAdApiService(retrofit: Retrofit): AdApiService {
        return retrofit.create(AdApiService::class.java)
    }
}
