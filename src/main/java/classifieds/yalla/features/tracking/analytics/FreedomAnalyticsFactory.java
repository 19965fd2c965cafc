package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds FreedomAnalytics from the composite tracker and dispatchers. This class caches nothing,
 * so each get() returns a new object.
 */
public final class FreedomAnalyticsFactory implements c_2<FreedomAnalytics> {
  private final f_2<CompositeAnalytics> trackerProvider;

  private final f_2<CoroutineDispatchers> schedulerProvider;

  public FreedomAnalyticsFactory(f_2<CompositeAnalytics> trackerProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FreedomAnalytics get() {
    return newInstance(trackerProvider.get(), schedulerProvider.get());
  }

  public static FreedomAnalyticsFactory create(f_2<CompositeAnalytics> trackerProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    return new FreedomAnalyticsFactory(trackerProvider, schedulerProvider);
  }

  /**
   * Argument order matches the FreedomAnalytics constructor: tracker first, then dispatchers.
   */
  public static FreedomAnalytics newInstance(CompositeAnalytics tracker,
      CoroutineDispatchers coroutineDispatchers) {
    return new FreedomAnalytics(tracker, coroutineDispatchers);
  }
}
