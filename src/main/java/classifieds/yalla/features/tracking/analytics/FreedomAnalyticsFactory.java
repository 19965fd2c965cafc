/*
 * Yields FreedomAnalytics from two providers, tracker then dispatchers. Both are resolved on each
 * get() and passed to newInstance, which invokes the constructor.
 */
package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FreedomAnalyticsFactory implements Factory<FreedomAnalytics> {
  private final Provider<CompositeAnalytics> trackerProvider;

  private final Provider<CoroutineDispatchers> schedulerProvider;

  /**
   * Stores the providers as given, so a null one fails only when get() dereferences it.
   */
  public FreedomAnalyticsFactory(Provider<CompositeAnalytics> trackerProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FreedomAnalytics get() {
    return newInstance(trackerProvider.get(), schedulerProvider.get());
  }

  public static FreedomAnalyticsFactory create(Provider<CompositeAnalytics> trackerProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new FreedomAnalyticsFactory(trackerProvider, schedulerProvider);
  }

  /**
   * Static path for callers that hold concrete values, with no checks; the arguments go straight
   * to the constructor.
   */
  public static FreedomAnalytics newInstance(CompositeAnalytics tracker,
      CoroutineDispatchers coroutineDispatchers) {
    return new FreedomAnalytics(tracker, coroutineDispatchers);
  }
}
