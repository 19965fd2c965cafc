/*
 * Supplies ExperimentApiService instances to Dagger: get fetches a Retrofit from the provider and
 * hands it, with the module, to the static provide method, which delegates to the module and
 * rejects a null result.
 */
package app.experiments.di;

import classifieds.yalla.experiments.data.api.ExperimentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ExperimentApiServiceFactory implements Factory<ExperimentApiService> {
  private final ExperimentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ExperimentApiServiceFactory(ExperimentModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExperimentApiService get() {
    // The Retrofit is looked up from the provider on every get call; nothing is cached here.
    return provideExperimentApiService(module, retrofitProvider.get());
  }

  public static ExperimentApiServiceFactory create(ExperimentModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ExperimentApiServiceFactory(module, retrofitProvider);
  }

  public static ExperimentApiService provideExperimentApiService(ExperimentModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentApiService(retrofit));
  }
}
