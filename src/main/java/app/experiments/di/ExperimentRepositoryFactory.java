package app.experiments.di;

import classifieds.yalla.experiments.data.api.ExperimentApiService;
import classifieds.yalla.experiments.data.repository.ExperimentsApi;
import classifieds.yalla.shared.data.network.ErrorLogger;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Each get() asks the module for a new ExperimentsApi; this factory keeps no instance.
 */
public final class ExperimentRepositoryFactory implements c_2<ExperimentsApi> {
  private final ExperimentModule module;

  private final f_2<ExperimentApiService> apiServiceProvider;

  private final f_2<ErrorLogger> errorLoggerProvider;

  public ExperimentRepositoryFactory(ExperimentModule module,
      f_2<ExperimentApiService> apiServiceProvider,
      f_2<ErrorLogger> errorLoggerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public ExperimentsApi get() {
    // Both providers are resolved on every call, in argument order: the API service first, then
    // the error logger.
    return provideExperimentRepository(module, apiServiceProvider.get(), errorLoggerProvider.get());
  }

  public static ExperimentRepositoryFactory create(ExperimentModule module,
      f_2<ExperimentApiService> apiServiceProvider,
      f_2<ErrorLogger> errorLoggerProvider) {
    return new ExperimentRepositoryFactory(module, apiServiceProvider, errorLoggerProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand.
   */
  public static ExperimentsApi provideExperimentRepository(ExperimentModule instance,
      ExperimentApiService apiService, ErrorLogger errorLogger) {
    return e_2.f(instance.provideExperimentRepository(apiService, errorLogger));
  }
}
