package app.banner;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

public final class SourceBoundFactory implements c_2 {
  private final f_2 provider;

  public SourceBoundFactory(f_2 provider) {
    this.provider = provider;
  }

  public static SourceBoundFactory create(f_2 provider) {
    return new SourceBoundFactory(provider);
  }

  /**
   * Static, so a BannerAnalytics can be built without a factory instance.
   */
  public static BannerAnalytics createInstance(CompositeAnalytics analytics) {
    return new BannerAnalytics(analytics);
  }

  @Override
  public BannerAnalytics get() {
    // Each get builds a new BannerAnalytics from the provider's current analytics.
    return createInstance((CompositeAnalytics) provider.get());
  }
}
