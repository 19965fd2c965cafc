/*
 * Supplies ExperimentsApi by calling provideExperimentRepository on an ExperimentModule, passing
 * an ExperimentApiService and an ErrorLogger taken from two providers. The module is an instance
 * kept in a field rather than a static INSTANCE. The result therefore depends on which module
 * object was handed to create or the constructor.
 */
package app.experiments.di;

import classifieds.yalla.experiments.data.api.ExperimentApiService;
import classifieds.yalla.experiments.data.repository.ExperimentsApi;
import classifieds.yalla.shared.data.network.ErrorLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExperimentsApiFactory implements Factory<ExperimentsApi> {
  private final ExperimentModule module;

  private final Provider<ExperimentApiService> apiServiceProvider;

  private final Provider<ErrorLogger> errorLoggerProvider;

  public ExperimentsApiFactory(ExperimentModule module,
      Provider<ExperimentApiService> apiServiceProvider,
      Provider<ErrorLogger> errorLoggerProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public ExperimentsApi get() {
    // Java evaluates arguments left to right, so on every call the API service is fetched before
    // the error logger.
    return provideExperimentRepository(module, apiServiceProvider.get(), errorLoggerProvider.get());
  }

  public static ExperimentsApiFactory create(ExperimentModule module,
      Provider<ExperimentApiService> apiServiceProvider,
      Provider<ErrorLogger> errorLoggerProvider) {
    return new ExperimentsApiFactory(module, apiServiceProvider, errorLoggerProvider);
  }

  public static ExperimentsApi provideExperimentRepository(ExperimentModule instance,
      ExperimentApiService apiService, ErrorLogger errorLogger) {
    // A null repository from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentRepository(apiService, errorLogger));
  }
}
