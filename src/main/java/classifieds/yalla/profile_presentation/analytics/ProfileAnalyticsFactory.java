/*
 * Builds ProfileAnalytics from a CompositeAnalytics and a ProfileRepository. The first provider
 * handed to create or the constructor must supply the analytics and the second the repository,
 * because get casts them in that order.
 */
package classifieds.yalla.profile_presentation.analytics;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.user.query.ProfileRepository;

public final class ProfileAnalyticsFactory implements Factory {
  private final Provider analyticsProvider;
  /**
   * Despite its name, this provider supplies the ProfileRepository.
   */
  private final Provider eventProvider;

  public ProfileAnalyticsFactory(Provider provider2, Provider provider22) {
    this.analyticsProvider = provider2;
    this.eventProvider = provider22;
  }

  public static ProfileAnalyticsFactory create(Provider provider2, Provider provider22) {
    return new ProfileAnalyticsFactory(provider2, provider22);
  }

  public static ProfileAnalytics newInstance(CompositeAnalytics compositeAnalytics, ProfileRepository profileRepository) {
    return new ProfileAnalytics(compositeAnalytics, profileRepository);
  }

  @Override
  public ProfileAnalytics get() {
    // Both providers are resolved on every call, so each get returns a new ProfileAnalytics.
    return newInstance((CompositeAnalytics) analyticsProvider.get(), (ProfileRepository) eventProvider.get());
  }
}
