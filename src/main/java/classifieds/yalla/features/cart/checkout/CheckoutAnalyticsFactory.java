/*
 * Builds CheckoutAnalytics from three injected providers. get() pulls a CompositeAnalytics, an
 * AdjustAnalytics and a CoroutineDispatchers from them, casts each one and passes them to
 * newInstance, which calls the constructor. Every get() call creates a new CheckoutAnalytics.
 */
package classifieds.yalla.features.cart.checkout;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutAnalyticsFactory implements Factory {
  private final Provider sessionProvider;

  private final Provider adjustAnalyticsProvider;

  /**
   * This provider is cast to CoroutineDispatchers, the third constructor argument, so it must be
   * bound to dispatchers and not to settings.
   */
  private final Provider settingsProvider;

  public CheckoutAnalyticsFactory(Provider sessionProvider,
      Provider adjustAnalyticsProvider,
      Provider settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CheckoutAnalytics get() {
    // The casts are unchecked, so a provider bound to another type fails here with a
    // ClassCastException.
    return newInstance((CompositeAnalytics) sessionProvider.get(), (AdjustAnalytics) adjustAnalyticsProvider.get(), (CoroutineDispatchers) settingsProvider.get());
  }

  public static CheckoutAnalyticsFactory create(Provider sessionProvider,
      Provider adjustAnalyticsProvider,
      Provider settingsProvider) {
    return new CheckoutAnalyticsFactory(sessionProvider, adjustAnalyticsProvider, settingsProvider);
  }

  /**
   * Builds the analytics straight from ready instances and does not use the providers.
   */
  public static CheckoutAnalytics newInstance(CompositeAnalytics analyticsProvider,
      AdjustAnalytics adjustAnalytics, CoroutineDispatchers coroutineDispatchers) {
    return new CheckoutAnalytics(analyticsProvider, adjustAnalytics, coroutineDispatchers);
  }
}
