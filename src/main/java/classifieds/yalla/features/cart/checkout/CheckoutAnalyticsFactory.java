package classifieds.yalla.features.cart.checkout;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Each get() returns a new CheckoutAnalytics. The three fields are read on every call and never
 * cached.
 */
public final class CheckoutAnalyticsFactory implements c_2 {
  private final f_2 sessionProvider;

  private final f_2 adjustAnalyticsProvider;

  private final f_2 settingsProvider;

  public CheckoutAnalyticsFactory(f_2 sessionProvider,
      f_2 adjustAnalyticsProvider,
      f_2 settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CheckoutAnalytics get() {
    // settingsProvider must yield CoroutineDispatchers, not settings. A wrong type surfaces as
    // ClassCastException at this call.
    return newInstance((CompositeAnalytics) sessionProvider.get(), (AdjustAnalytics) adjustAnalyticsProvider.get(), (CoroutineDispatchers) settingsProvider.get());
  }

  public static CheckoutAnalyticsFactory create(f_2 sessionProvider,
      f_2 adjustAnalyticsProvider,
      f_2 settingsProvider) {
    return new CheckoutAnalyticsFactory(sessionProvider, adjustAnalyticsProvider, settingsProvider);
  }

  public static CheckoutAnalytics newInstance(CompositeAnalytics analyticsProvider,
      AdjustAnalytics adjustAnalytics, CoroutineDispatchers coroutineDispatchers) {
    return new CheckoutAnalytics(analyticsProvider, adjustAnalytics, coroutineDispatchers);
  }
}
