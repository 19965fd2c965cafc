/*
 * Dagger factory for LoyaltyAnalytics. get resolves a CompositeAnalytics from its single provider
 * and wraps it in a new LoyaltyAnalytics through newInstance.
 */
package classifieds.yalla.loyalty_presentation.analytics;

import analytics.CompositeAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyAnalyticsFactory implements Factory {
  private final Provider provider;

  public LoyaltyAnalyticsFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyAnalyticsFactory create(Provider provider) {
    return new LoyaltyAnalyticsFactory(provider);
  }

  public static LoyaltyAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
    return new LoyaltyAnalytics(compositeAnalytics);
  }

  @Override
  public LoyaltyAnalytics get() {
    // Each call returns a distinct LoyaltyAnalytics. A provider value of another type throws
    // ClassCastException.
    return newInstance((CompositeAnalytics) provider.get());
  }
}
