/*
 * Dagger factory that builds ExperimentsResolverImpl from an ExperimentFetcher, a ValueHolder and
 * FirebaseCrashlytics. get() resolves the three providers, casts them and passes them to the
 * static provide method, which returns a new resolver per call. Both get() and the provide method
 * return the concrete ExperimentsResolverImpl type.
 */
package classifieds.yalla.features.experiments.impl;

import classifieds.yalla.experiments.domain.ExperimentFetcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import holder.singleton.ValueHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExperimentsResolverFactory implements Factory {
  private final Provider fetcher;

  /**
   * Supplies the ValueHolder, the second constructor argument.
   */
  private final Provider repository;

  /**
   * Supplies the FirebaseCrashlytics instance handed to the resolver.
   */
  private final Provider crashlytics;

  public ExperimentsResolverFactory(Provider fetcher,
      Provider repository, Provider crashlytics) {
    this.fetcher = fetcher;
    this.repository = repository;
    this.crashlytics = crashlytics;
  }

  public static ExperimentsResolverFactory create(Provider fetcher,
      Provider repository, Provider crashlytics) {
    return new ExperimentsResolverFactory(fetcher, repository, crashlytics);
  }

  public static ExperimentsResolverImpl provideExperimentsResolver(ExperimentFetcher fetcher, ValueHolder repository,
      FirebaseCrashlytics crashlytics) {
    return new ExperimentsResolverImpl(fetcher, repository, crashlytics);
  }

  @Override
  public ExperimentsResolverImpl get() {
    return provideExperimentsResolver((ExperimentFetcher)fetcher.get(), (ValueHolder)repository.get(), (FirebaseCrashlytics)crashlytics.get());
  }
}
