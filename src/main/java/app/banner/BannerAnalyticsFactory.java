/*
 * Builds a new BannerAnalytics on each get call from the CompositeAnalytics the held provider
 * yields. createInstance does the same construction for callers that already hold the analytics
 * object.
 */
package app.banner;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BannerAnalyticsFactory implements Factory {
  private final Provider provider;

  public BannerAnalyticsFactory(Provider provider) {
    this.provider = provider;
  }

  public static BannerAnalyticsFactory create(Provider provider) {
    return new BannerAnalyticsFactory(provider);
  }

  public static BannerAnalytics createInstance(CompositeAnalytics analytics) {
    return new BannerAnalytics(analytics);
  }

  @Override
  public BannerAnalytics get() {
    return createInstance((CompositeAnalytics) provider.get());
  }
}
