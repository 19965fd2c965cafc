/*
 * Builds the experiments data layer: Retrofit creates the API service, and that service is then
 * paired with an error logger inside the repository.
 */
package app.experiments.di

import classifieds.yalla.experiments.data.api.ExperimentApiService
import classifieds.yalla.experiments.data.repository.ExperimentRepositoryImpl
import classifieds.yalla.experiments.data.repository.ExperimentsApi
import classifieds.yalla.shared.data.network.ErrorLogger
import retrofit2.Retrofit

class ExperimentModule {
    fun provideExperimentApiService(retrofit: Retrofit): ExperimentApiService = retrofit.create(
        ExperimentApiService::class.java
    )

    /**
     * Returns the repository typed as ExperimentsApi, not as its implementation class.
     */
    fun provideExperimentRepository(
        apiService: ExperimentApiService,
        logger: ErrorLogger,
    ): ExperimentsApi =
        ExperimentRepositoryImpl(apiService, logger)
}
