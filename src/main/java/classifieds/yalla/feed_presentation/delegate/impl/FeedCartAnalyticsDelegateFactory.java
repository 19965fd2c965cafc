/*
 * Supplies FeedCartAnalyticsDelegateImpl objects to Dagger from three providers: a
 * CompositeAnalytics, an AdPostingApi and an AppCoroutineScope. The constructor stores the
 * providers untouched. get() resolves all three at call time and passes them to newInstance, so
 * each call builds a new delegate.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import analytics.CompositeAnalytics;

import app.ads.AdPostingApi;

import app.scope.AppCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedCartAnalyticsDelegateFactory implements Factory<FeedCartAnalyticsDelegateImpl> {
  private final Provider<CompositeAnalytics> searchAnalyticsProvider;

  private final Provider<AdPostingApi> cartProvider;

  /**
   * Supplies the AppCoroutineScope, which is passed third to the delegate's constructor.
   */
  private final Provider<AppCoroutineScope> trackerProvider;

  public FeedCartAnalyticsDelegateFactory(Provider<CompositeAnalytics> searchAnalyticsProvider,
      Provider<AdPostingApi> cartProvider, Provider<AppCoroutineScope> trackerProvider) {
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.cartProvider = cartProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FeedCartAnalyticsDelegateFactory create(
      Provider<CompositeAnalytics> searchAnalyticsProvider, Provider<AdPostingApi> cartProvider,
      Provider<AppCoroutineScope> trackerProvider) {
    return new FeedCartAnalyticsDelegateFactory(searchAnalyticsProvider, cartProvider, trackerProvider);
  }

  public static FeedCartAnalyticsDelegateImpl newInstance(CompositeAnalytics searchAnalytics,
      AdPostingApi cart, AppCoroutineScope tracker) {
    return new FeedCartAnalyticsDelegateImpl(searchAnalytics, cart, tracker);
  }

  @Override
  public FeedCartAnalyticsDelegateImpl get() {
    // The providers are read in constructor order. Because newInstance is public, the delegate can
    // also be built by hand from ready-made values without any providers.
    return newInstance(searchAnalyticsProvider.get(), cartProvider.get(), trackerProvider.get());
  }
}
