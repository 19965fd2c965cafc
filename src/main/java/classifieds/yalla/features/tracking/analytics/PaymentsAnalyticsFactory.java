package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds PaymentsAnalytics from the composite tracker, AdjustAnalytics and dispatchers, in the
 * same shape as AdAnalyticsFactory.
 */
public final class PaymentsAnalyticsFactory implements c_2<PaymentsAnalytics> {
  private final f_2<CompositeAnalytics> trackerProvider;

  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  private final f_2<CoroutineDispatchers> schedulerProvider;

  public PaymentsAnalyticsFactory(f_2<CompositeAnalytics> trackerProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Resolves all three providers on every call and returns a new instance; nothing is cached here.
   */
  @Override
  public PaymentsAnalytics get() {
    return newInstance(trackerProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
  }

  public static PaymentsAnalyticsFactory create(f_2<CompositeAnalytics> trackerProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    return new PaymentsAnalyticsFactory(trackerProvider, adjustAnalyticsProvider, schedulerProvider);
  }

  /**
   * The order tracker, Adjust, dispatchers must match the PaymentsAnalytics constructor.
   */
  public static PaymentsAnalytics newInstance(CompositeAnalytics tracker, AdjustAnalytics analytics,
      CoroutineDispatchers coroutineDispatchers) {
    return new PaymentsAnalytics(tracker, analytics, coroutineDispatchers);
  }
}
