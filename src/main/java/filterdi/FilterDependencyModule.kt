/*
 * Builds the filter data layer: Retrofit creates the FilterApiService implementation, which is
 * then passed to FilterRepositoryImpl as the FilterRepository.
 */
package filterdi

import classifieds.yalla.filter.data.api.FilterApiService
import classifieds.yalla.filter.data.repository.FilterRepository
import classifieds.yalla.filter.data.repository.FilterRepositoryImpl
import retrofit2.Retrofit

class FilterDependencyModule {

    fun provideFilterRepository(filterApiService: FilterApiService): FilterRepository {
        return FilterRepositoryImpl(filterApiService)
    }

    fun provideFilterApiService(retrofit: Retrofit): FilterApiService {
        return retrofit.create(FilterApiService::class.java)
    }
}
