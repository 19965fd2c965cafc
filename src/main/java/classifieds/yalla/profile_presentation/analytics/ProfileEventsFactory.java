package classifieds.yalla.profile_presentation.analytics;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

public final class ProfileEventsFactory implements c_2 {
  private final f_2 provider;

  public ProfileEventsFactory(f_2 provider2) {
    this.provider = provider2;
  }

  public static ProfileEventsFactory create(f_2 provider2) {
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
