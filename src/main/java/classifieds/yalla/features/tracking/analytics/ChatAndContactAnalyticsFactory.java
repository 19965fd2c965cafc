/*
 * Creates ChatAndContactAnalytics from four inputs: the CompositeAnalytics tracker, a
 * FirebaseEvents sink, AdjustAnalytics and CoroutineDispatchers. The providers are stored at
 * construction and resolved in declaration order by get(). They are handed to newInstance, which
 * calls the constructor with them unchanged.
 */
package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatAndContactAnalyticsFactory implements Factory<ChatAndContactAnalytics> {
  private final Provider<CompositeAnalytics> trackerProvider;

  /**
   * Holds the FirebaseEvents instance, passed to the constructor as analyticsSink next to the
   * CompositeAnalytics tracker.
   */
  private final Provider<FirebaseEvents> analyticsSinkProvider;

  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  private final Provider<CoroutineDispatchers> schedulerProvider;

  public ChatAndContactAnalyticsFactory(Provider<CompositeAnalytics> trackerProvider,
      Provider<FirebaseEvents> analyticsSinkProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ChatAndContactAnalytics get() {
    // Java evaluates these four get() calls left to right, so a failure in one leaves the rest
    // unresolved and nothing built.
    return newInstance(trackerProvider.get(), analyticsSinkProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
  }

  public static ChatAndContactAnalyticsFactory create(
      Provider<CompositeAnalytics> trackerProvider,
      Provider<FirebaseEvents> analyticsSinkProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider,
      Provider<CoroutineDispatchers> schedulerProvider) {
    return new ChatAndContactAnalyticsFactory(trackerProvider, analyticsSinkProvider, adjustAnalyticsProvider, schedulerProvider);
  }

  /**
   * Lets callers with already resolved values skip the providers, and the parameter order must
   * stay in step with the ChatAndContactAnalytics constructor.
   */
  public static ChatAndContactAnalytics newInstance(CompositeAnalytics tracker,
      FirebaseEvents analyticsSink, AdjustAnalytics analytics,
      CoroutineDispatchers coroutineDispatchers) {
    return new ChatAndContactAnalytics(tracker, analyticsSink, analytics, coroutineDispatchers);
  }
}
