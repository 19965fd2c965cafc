package app.experiments.di;

import classifieds.yalla.experiments.data.api.ExperimentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.I_2;

/**
 * Each get() builds a new ExperimentApiService through the module; this factory caches nothing.
 */
public final class ExperimentApiServiceFactory implements Factory<ExperimentApiService> {
  private final ExperimentModule module;

  private final Provider<I_2> retrofitProvider;

  public ExperimentApiServiceFactory(ExperimentModule module, Provider<I_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExperimentApiService get() {
    // The provider is queried on every call, not when the factory is constructed.
    return provideExperimentApiService(module, retrofitProvider.get());
  }

  public static ExperimentApiServiceFactory create(ExperimentModule module,
      Provider<I_2> retrofitProvider) {
    return new ExperimentApiServiceFactory(module, retrofitProvider);
  }

  public static ExperimentApiService provideExperimentApiService(ExperimentModule instance,
      I_2 retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentApiService(retrofit));
  }
}
