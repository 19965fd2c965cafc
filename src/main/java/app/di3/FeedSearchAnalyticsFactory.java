package app.di3;

import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics;

import feedbanner.FeedBannerSearchAnalytics;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes FeedSearchAnalytics as FeedBannerSearchAnalytics through bindFeedSearchAnalytics.
 */
public final class FeedSearchAnalyticsFactory implements c_2<FeedBannerSearchAnalytics> {
  private final f_2<FeedSearchAnalytics> provider;

  public FeedSearchAnalyticsFactory(f_2<FeedSearchAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public FeedBannerSearchAnalytics get() {
    // The analytics object comes from the provider on every call. This factory caches nothing
    // between calls.
    return provideFeedSearchAnalytics(provider.get());
  }

  public static FeedSearchAnalyticsFactory create(f_2<FeedSearchAnalytics> provider) {
    return new FeedSearchAnalyticsFactory(provider);
  }

  public static FeedBannerSearchAnalytics provideFeedSearchAnalytics(
      FeedSearchAnalytics feedSearchAnalytics) {
    return e_2.f(AppBindingsModule.INSTANCE.bindFeedSearchAnalytics(feedSearchAnalytics));
  }
}
