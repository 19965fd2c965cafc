/*
 * Builds FeedSearchAnalytics from a CompositeAnalytics and an AdjustAnalytics, as Dagger's Factory
 * contract asks. The constructor only stores the two providers. Each get() call resolves both
 * providers and hands them to newInstance, so every call yields a fresh FeedSearchAnalytics.
 * Whether the two dependencies are shared depends on how their providers are bound.
 */
package classifieds.yalla.feed_presentation.analytics;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import dagger.internal.Provider;

public final class FeedSearchAnalyticsFactory implements dagger.internal.Factory<FeedSearchAnalytics> {
  private final Provider<CompositeAnalytics> searchAnalyticsProvider;

  private final Provider<AdjustAnalytics> trackerProvider;

  public FeedSearchAnalyticsFactory(Provider<CompositeAnalytics> searchAnalyticsProvider,
      Provider<AdjustAnalytics> trackerProvider) {
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FeedSearchAnalyticsFactory create(Provider<CompositeAnalytics> searchAnalyticsProvider,
      Provider<AdjustAnalytics> trackerProvider) {
    return new FeedSearchAnalyticsFactory(searchAnalyticsProvider, trackerProvider);
  }

  public static FeedSearchAnalytics newInstance(CompositeAnalytics searchAnalytics,
      AdjustAnalytics tracker) {
    return new FeedSearchAnalytics(searchAnalytics, tracker);
  }

  @Override
  public FeedSearchAnalytics get() {
    return newInstance(searchAnalyticsProvider.get(), trackerProvider.get());
  }
}
