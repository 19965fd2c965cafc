package classifieds.yalla.features.tracking.domain.crashlytica;

import classifieds.yalla.features.profile.UserStorage;

import com.google.firebase.analytics.FirebaseAnalytics;

import experiments.ExperimentsResolver;
import qb.c_2;
import qb.f_2;

/**
 * Builds TrackLongRequestTimeIssueUseCase from FirebaseAnalytics, user storage and an
 * ExperimentsResolver, with a new instance per get().
 */
public final class TrackLongRequestTimeIssueUseCaseFactory implements c_2<TrackLongRequestTimeIssueUseCase> {
  private final f_2<FirebaseAnalytics> analyticsProvider;

  private final f_2<UserStorage> userStorageProvider;

  /**
   * Supplies the ExperimentsResolver passed to the use case as experimentsResolver.
   */
  private final f_2<ExperimentsResolver> longRequestIssueProvider;

  public TrackLongRequestTimeIssueUseCaseFactory(f_2<FirebaseAnalytics> analyticsProvider,
      f_2<UserStorage> userStorageProvider,
      f_2<ExperimentsResolver> longRequestIssueProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userStorageProvider = userStorageProvider;
    this.longRequestIssueProvider = longRequestIssueProvider;
  }

  /**
   * Resolves all three providers on every call, in constructor order.
   */
  @Override
  public TrackLongRequestTimeIssueUseCase get() {
    return newInstance(analyticsProvider.get(), userStorageProvider.get(), longRequestIssueProvider.get());
  }

  public static TrackLongRequestTimeIssueUseCaseFactory create(
      f_2<FirebaseAnalytics> analyticsProvider, f_2<UserStorage> userStorageProvider,
      f_2<ExperimentsResolver> longRequestIssueProvider) {
    return new TrackLongRequestTimeIssueUseCaseFactory(analyticsProvider, userStorageProvider, longRequestIssueProvider);
  }

  /**
   * Direct construction path; argument order mirrors the use case constructor.
   */
  public static TrackLongRequestTimeIssueUseCase newInstance(FirebaseAnalytics analytics,
      UserStorage userStorage, ExperimentsResolver experimentsResolver) {
    return new TrackLongRequestTimeIssueUseCase(analytics, userStorage, experimentsResolver);
  }
}
