package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds AdAnalytics from the composite tracker, AdjustAnalytics and dispatchers, with a new
 * instance on every get().
 */
public final class AdAnalyticsFactory implements c_2<AdAnalytics> {
  private final f_2<CompositeAnalytics> trackerProvider;

  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  private final f_2<CoroutineDispatchers> schedulerProvider;

  public AdAnalyticsFactory(f_2<CompositeAnalytics> trackerProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves the providers in constructor order. AdjustAnalytics comes from its own provider, so
   * its lifetime is set by that binding, not here.
   */
  @Override
  public AdAnalytics get() {
    return newInstance(trackerProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
  }

  public static AdAnalyticsFactory create(f_2<CompositeAnalytics> trackerProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    return new AdAnalyticsFactory(trackerProvider, adjustAnalyticsProvider, schedulerProvider);
  }

  public static AdAnalytics newInstance(CompositeAnalytics tracker, AdjustAnalytics analytics,
      CoroutineDispatchers coroutineDispatchers) {
    return new AdAnalytics(tracker, analytics, coroutineDispatchers);
  }
}
