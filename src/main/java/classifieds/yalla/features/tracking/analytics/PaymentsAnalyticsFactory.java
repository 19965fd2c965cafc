/*
 * Builds PaymentsAnalytics from a CompositeAnalytics tracker, AdjustAnalytics and
 * CoroutineDispatchers, in that order. The providers are kept from construction, and get()
 * resolves all three on every call. newInstance passes the values unchanged to the
 * PaymentsAnalytics constructor.
 */
package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentsAnalyticsFactory implements Factory<PaymentsAnalytics> {
  private final Provider<CompositeAnalytics> trackerProvider;

  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  private final Provider<CoroutineDispatchers> schedulerProvider;

  public PaymentsAnalyticsFactory(Provider<CompositeAnalytics> trackerProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentsAnalytics get() {
    // Builds a fresh PaymentsAnalytics on each call, and the AdjustAnalytics inside is whatever
    // its provider returns.
    return newInstance(trackerProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
  }

  public static PaymentsAnalyticsFactory create(Provider<CompositeAnalytics> trackerProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new PaymentsAnalyticsFactory(trackerProvider, adjustAnalyticsProvider, schedulerProvider);
  }

  /**
   * The parameter named analytics receives the AdjustAnalytics value, while tracker receives the
   * CompositeAnalytics.
   */
  public static PaymentsAnalytics newInstance(CompositeAnalytics tracker, AdjustAnalytics analytics,
      CoroutineDispatchers coroutineDispatchers) {
    return new PaymentsAnalytics(tracker, analytics, coroutineDispatchers);
  }
}
