package classifieds.yalla.feed_presentation.analytics;

import analytics.CompositeAnalytics;

import inject.Provider2;

/**
 * Produces SubscriptionAnalytics. Each get() builds a fresh instance from whatever the provider
 * returns at that moment.
 */
public final class FeedAnalyticsFactory implements inject.Factory<SubscriptionAnalytics> {
  private final Provider2<CompositeAnalytics> searchProvider;

  public FeedAnalyticsFactory(Provider2<CompositeAnalytics> searchProvider) {
    this.searchProvider = searchProvider;
  }

  public static FeedAnalyticsFactory create(Provider2<CompositeAnalytics> searchProvider) {
    return new FeedAnalyticsFactory(searchProvider);
  }

  public static SubscriptionAnalytics newInstance(CompositeAnalytics search) {
    return new SubscriptionAnalytics(search);
  }

  @Override
  public SubscriptionAnalytics get() {
    return newInstance(searchProvider.get());
  }
}
