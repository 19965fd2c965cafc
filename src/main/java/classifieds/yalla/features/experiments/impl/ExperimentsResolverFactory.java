package classifieds.yalla.features.experiments.impl;

import classifieds.yalla.experiments.domain.ExperimentFetcher;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import holder.singleton.ValueHolder;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new ExperimentsResolverImpl per get(), handing it the supplied FirebaseCrashlytics
 * instance.
 */
public final class ExperimentsResolverFactory implements c_2 {
  private final f_2 fetcher;

  private final f_2 repository;

  private final f_2 crashlytics;

  public ExperimentsResolverFactory(f_2 fetcher,
      f_2 repository, f_2 crashlytics) {
    this.fetcher = fetcher;
    this.repository = repository;
    this.crashlytics = crashlytics;
  }

  public static ExperimentsResolverFactory create(f_2 fetcher,
      f_2 repository, f_2 crashlytics) {
    return new ExperimentsResolverFactory(fetcher, repository, crashlytics);
  }

  /**
   * The repository argument is a ValueHolder. All three suppliers are read on each get() before
   * construction.
   */
  public static ExperimentsResolverImpl provideExperimentsResolver(ExperimentFetcher fetcher, ValueHolder repository,
      FirebaseCrashlytics crashlytics) {
    return new ExperimentsResolverImpl(fetcher, repository, crashlytics);
  }

  @Override
  public ExperimentsResolverImpl get() {
    return provideExperimentsResolver((ExperimentFetcher)fetcher.get(), (ValueHolder)repository.get(), (FirebaseCrashlytics)crashlytics.get());
  }
}
