/*
 * Dagger factory that turns one provider's value into a new ProfileAnalyticsTracker on each get().
 * create() and the constructor only store that provider.
 */
package classifieds.yalla.profile_presentation.analytics;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileAnalyticsTrackerFactory implements Factory {
  /**
   * Untyped provider, kept for the factory's lifetime and read once per get().
   */
  private final Provider provider;

  public ProfileAnalyticsTrackerFactory(Provider provider2) {
    this.provider = provider2;
  }

  public static ProfileAnalyticsTrackerFactory create(Provider provider2) {
    return new ProfileAnalyticsTrackerFactory(provider2);
  }

  /**
   * Builds ProfileAnalyticsTracker, not ProfileAnalytics. The single provider must yield
   * CompositeAnalytics.
   */
  public static ProfileAnalyticsTracker newInstance(CompositeAnalytics compositeAnalytics) {
    return new ProfileAnalyticsTracker(compositeAnalytics);
  }

  @Override
  public ProfileAnalyticsTracker get() {
    // A provider value of any other type fails here with ClassCastException.
    return newInstance((CompositeAnalytics) provider.get());
  }
}
