package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds CommonAnalytics from the composite tracker and dispatchers only, with a new instance on
 * every get().
 */
public final class CommonAnalyticsFactory implements c_2<CommonAnalytics> {
  private final f_2<CompositeAnalytics> trackerProvider;

  private final f_2<CoroutineDispatchers> schedulerProvider;

  public CommonAnalyticsFactory(f_2<CompositeAnalytics> trackerProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CommonAnalytics get() {
    return newInstance(trackerProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the providers; neither is resolved until get() is called.
   */
  public static CommonAnalyticsFactory create(f_2<CompositeAnalytics> trackerProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    return new CommonAnalyticsFactory(trackerProvider, schedulerProvider);
  }

  public static CommonAnalytics newInstance(CompositeAnalytics tracker,
      CoroutineDispatchers coroutineDispatchers) {
    return new CommonAnalytics(tracker, coroutineDispatchers);
  }
}
