/*
 * Supplies SubscriptionAnalytics to the dependency graph. get() resolves a CompositeAnalytics from
 * the provider and passes it through newInstance, so injected and direct builds share one
 * constructor call; create only wraps a provider.
 */
package classifieds.yalla.feed_presentation.analytics;

import analytics.CompositeAnalytics;

import dagger.internal.Provider;

/**
 * Produces SubscriptionAnalytics. Each get() builds a fresh instance from whatever the provider
 * returns at that moment.
 */
public final class SubscriptionAnalyticsFactory implements dagger.internal.Factory<SubscriptionAnalytics> {
  /**
   * Typed to CompositeAnalytics, so get() needs no cast.
   */
  private final Provider<CompositeAnalytics> searchProvider;

  public SubscriptionAnalyticsFactory(Provider<CompositeAnalytics> searchProvider) {
    this.searchProvider = searchProvider;
  }

  public static SubscriptionAnalyticsFactory create(Provider<CompositeAnalytics> searchProvider) {
    return new SubscriptionAnalyticsFactory(searchProvider);
  }

  public static SubscriptionAnalytics newInstance(CompositeAnalytics search) {
    return new SubscriptionAnalytics(search);
  }

  @Override
  public SubscriptionAnalytics get() {
    return newInstance(searchProvider.get());
  }
}
