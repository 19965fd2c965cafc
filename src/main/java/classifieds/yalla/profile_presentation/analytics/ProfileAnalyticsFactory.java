package classifieds.yalla.profile_presentation.analytics;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

import app.user.query.ProfileRepository;

public final class ProfileAnalyticsFactory implements c_2 {
  private final f_2 analyticsProvider;
  private final f_2 eventProvider;

  /**
   * The second provider is stored as eventProvider, yet it must yield a ProfileRepository, not an
   * event source. Otherwise get() throws ClassCastException.
   */
  public ProfileAnalyticsFactory(f_2 provider2, f_2 provider22) {
    this.analyticsProvider = provider2;
    this.eventProvider = provider22;
  }

  public static ProfileAnalyticsFactory create(f_2 provider2, f_2 provider22) {
    return new ProfileAnalyticsFactory(provider2, provider22);
  }

  public static ProfileAnalytics newInstance(CompositeAnalytics compositeAnalytics, ProfileRepository profileRepository) {
    return new ProfileAnalytics(compositeAnalytics, profileRepository);
  }

  @Override
  public ProfileAnalytics get() {
    return newInstance((CompositeAnalytics) analyticsProvider.get(), (ProfileRepository) eventProvider.get());
  }
}
