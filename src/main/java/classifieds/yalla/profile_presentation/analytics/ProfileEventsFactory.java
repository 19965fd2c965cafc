package classifieds.yalla.profile_presentation.analytics;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileEventsFactory implements Factory {
  private final Provider provider;

  public ProfileEventsFactory(Provider provider2) {
    this.provider = provider2;
  }

  public static ProfileEventsFactory create(Provider provider2) {
    return new ProfileEventsFactory(provider2);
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
    return newInstance((CompositeAnalytics) provider.get());
  }
}
