/*
 * Provides TrackLongRequestTimeIssueUseCase from FirebaseAnalytics, UserStorage and an
 * ExperimentsResolver. Each get() resolves the three providers in that order and passes them to
 * newInstance, which calls the use case constructor directly.
 */
package classifieds.yalla.features.tracking.domain.crashlytics;

import classifieds.yalla.features.profile.UserStorage;

import com.google.firebase.analytics.FirebaseAnalytics;

import experiments.ExperimentsResolver;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackLongRequestTimeIssueUseCaseFactory implements Factory<TrackLongRequestTimeIssueUseCase> {
  /**
   * Holds the FirebaseAnalytics client from the Firebase SDK, passed on to the use case unchanged.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UserStorage> userStorageProvider;

  /**
   * Holds the ExperimentsResolver, which newInstance receives as experimentsResolver.
   */
  private final Provider<ExperimentsResolver> longRequestIssueProvider;

  public TrackLongRequestTimeIssueUseCaseFactory(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ExperimentsResolver> longRequestIssueProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userStorageProvider = userStorageProvider;
    this.longRequestIssueProvider = longRequestIssueProvider;
  }

  @Override
  public TrackLongRequestTimeIssueUseCase get() {
    // Builds a new use case on each call, because nothing is cached in the factory, and an
    // exception from an earlier provider skips the later ones.
    return newInstance(analyticsProvider.get(), userStorageProvider.get(), longRequestIssueProvider.get());
  }

  public static TrackLongRequestTimeIssueUseCaseFactory create(
      Provider<FirebaseAnalytics> analyticsProvider, Provider<UserStorage> userStorageProvider,
      Provider<ExperimentsResolver> longRequestIssueProvider) {
    return new TrackLongRequestTimeIssueUseCaseFactory(analyticsProvider, userStorageProvider, longRequestIssueProvider);
  }

  public static TrackLongRequestTimeIssueUseCase newInstance(FirebaseAnalytics analytics,
      UserStorage userStorage, ExperimentsResolver experimentsResolver) {
    return new TrackLongRequestTimeIssueUseCase(analytics, userStorage, experimentsResolver);
  }
}
