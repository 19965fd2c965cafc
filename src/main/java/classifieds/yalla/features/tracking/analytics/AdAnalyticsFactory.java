/*
 * Assembles AdAnalytics from a CompositeAnalytics tracker, an AdjustAnalytics instance and
 * CoroutineDispatchers. The constructor or create keeps the three providers, and get() resolves
 * them in that order. newInstance then calls the AdAnalytics constructor with the values
 * unchanged.
 */
package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdAnalyticsFactory implements Factory<AdAnalytics> {
  private final Provider<CompositeAnalytics> trackerProvider;

  /**
   * AdjustAnalyticsFactory in this package builds this type from CountryManager, LocaleStorage and
   * UserStorage.
   */
  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  private final Provider<CoroutineDispatchers> schedulerProvider;

  public AdAnalyticsFactory(Provider<CompositeAnalytics> trackerProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AdAnalytics get() {
    // Provider order here is the constructor order, and an exception from an earlier provider
    // stops the later ones from running.
    return newInstance(trackerProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
  }

  public static AdAnalyticsFactory create(Provider<CompositeAnalytics> trackerProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new AdAnalyticsFactory(trackerProvider, adjustAnalyticsProvider, schedulerProvider);
  }

  public static AdAnalytics newInstance(CompositeAnalytics tracker, AdjustAnalytics analytics,
      CoroutineDispatchers coroutineDispatchers) {
    return new AdAnalytics(tracker, analytics, coroutineDispatchers);
  }
}
