/*
 * Provides CommonAnalytics built only from the CompositeAnalytics tracker and
 * CoroutineDispatchers, with no AdjustAnalytics. get() resolves both providers, tracker first, and
 * newInstance calls the constructor.
 */
package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CommonAnalyticsFactory implements Factory<CommonAnalytics> {
  private final Provider<CompositeAnalytics> trackerProvider;

  private final Provider<CoroutineDispatchers> schedulerProvider;

  public CommonAnalyticsFactory(Provider<CompositeAnalytics> trackerProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CommonAnalytics get() {
    // Does no caching, so every call yields a new CommonAnalytics.
    return newInstance(trackerProvider.get(), schedulerProvider.get());
  }

  public static CommonAnalyticsFactory create(Provider<CompositeAnalytics> trackerProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new CommonAnalyticsFactory(trackerProvider, schedulerProvider);
  }

  public static CommonAnalytics newInstance(CompositeAnalytics tracker,
      CoroutineDispatchers coroutineDispatchers) {
    return new CommonAnalytics(tracker, coroutineDispatchers);
  }
}
