/*
 * Supplies FeedBannerSearchAnalytics for injection from a FeedSearchAnalytics instance. Each get()
 * asks the typed provider for that instance and passes it to the static
 * provideFeedSearchAnalytics. That method returns the result of
 * AppBindingsModule.bindFeedSearchAnalytics.
 */
package app.di3;

import classifieds.yalla.feed_presentation.analytics.FeedSearchAnalytics;

import analytics.FeedBannerSearchAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes FeedSearchAnalytics as FeedBannerSearchAnalytics through bindFeedSearchAnalytics.
 */
public final class FeedBannerSearchAnalyticsFactory implements Factory<FeedBannerSearchAnalytics> {
  private final Provider<FeedSearchAnalytics> provider;

  public FeedBannerSearchAnalyticsFactory(Provider<FeedSearchAnalytics> provider) {
    this.provider = provider;
  }

  @Override
  public FeedBannerSearchAnalytics get() {
    // The analytics object comes from the provider on every call. This factory caches nothing
    // between calls.
    return provideFeedSearchAnalytics(provider.get());
  }

  /**
   * Wraps the given provider unchanged, the same as the constructor does.
   */
  public static FeedBannerSearchAnalyticsFactory create(Provider<FeedSearchAnalytics> provider) {
    return new FeedBannerSearchAnalyticsFactory(provider);
  }

  public static FeedBannerSearchAnalytics provideFeedSearchAnalytics(
      FeedSearchAnalytics feedSearchAnalytics) {
    // A null from the module throws NullPointerException through checkNotNullFromProvides instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedSearchAnalytics(feedSearchAnalytics));
  }
}
