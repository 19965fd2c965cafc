package app.efficiency.di

import classifieds.yalla.efficiency.data.api.EfficiencyApiService
import classifieds.yalla.efficiency.data.repository.EfficiencyRepository
import classifieds.yalla.efficiency.data.repository.EfficiencyRepositoryImpl
import retrofit2.Retrofit

/**
 * Модуль для предоставления зависимостей, связанных с эффективностью.
 */
class EfficiencyModule {

    /**
     * Создаёт реализацию [EfficiencyApiService] для работы с API эффективности.
     *
     * @param retrofit [Retrofit] для создания API-сервисов.
     * @return Реализация [EfficiencyApiService].
     */
    fun createEfficiencyApiService(retrofit: Retrofit): EfficiencyApiService {
        // Retrofit builds the implementation as a dynamic proxy, so EfficiencyApiService must be
        // an interface or this call throws.
        return retrofit.create(EfficiencyApiService::class.java)
    }

    /**
     * Создаёт реализацию [EfficiencyRepository].
     *
     * @param apiService [EfficiencyApiService] для взаимодействия с API.
     * @return Реализация [EfficiencyRepository].
     */
    fun createEfficiencyRepository(apiService: EfficiencyApiService): EfficiencyRepository {
        // Each call builds a new repository; callers that need one shared instance must keep it
        // themselves.
        return EfficiencyRepositoryImpl(apiService)
    }
}
