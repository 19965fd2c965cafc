/*
 * Supplies PostingAnalytics from CoroutineDispatchers, a CompositeAnalytics tracker, a
 * FirebaseEvents sink and AdjustAnalytics. Unlike the other analytics factories here, the
 * dispatchers come first in every signature, matching the PostingAnalytics constructor.
 */
package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostingAnalyticsFactory implements Factory<PostingAnalytics> {
  /**
   * Listed first because the PostingAnalytics constructor takes the dispatchers as its first
   * argument.
   */
  private final Provider<CoroutineDispatchers> schedulerProvider;

  private final Provider<CompositeAnalytics> trackerProvider;

  private final Provider<FirebaseEvents> analyticsSinkProvider;

  private final Provider<AdjustAnalytics> adjustAnalyticsProvider;

  public PostingAnalyticsFactory(Provider<CoroutineDispatchers> schedulerProvider,
      Provider<CompositeAnalytics> trackerProvider,
      Provider<FirebaseEvents> analyticsSinkProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
  }

  @Override
  public PostingAnalytics get() {
    // Resolves the dispatchers first, then the tracker, the sink and AdjustAnalytics, and an
    // exception at any step stops the rest.
    return newInstance(schedulerProvider.get(), trackerProvider.get(), analyticsSinkProvider.get(), adjustAnalyticsProvider.get());
  }

  public static PostingAnalyticsFactory create(Provider<CoroutineDispatchers> schedulerProvider,
      Provider<CompositeAnalytics> trackerProvider,
      Provider<FirebaseEvents> analyticsSinkProvider,
      Provider<AdjustAnalytics> adjustAnalyticsProvider) {
    return new PostingAnalyticsFactory(schedulerProvider, trackerProvider, analyticsSinkProvider, adjustAnalyticsProvider);
  }

  /**
   * Put the dispatchers first when calling this directly, because an argument list copied from the
   * sibling factories, which start with the tracker, would not match.
   */
  public static PostingAnalytics newInstance(CoroutineDispatchers coroutineDispatchers,
      CompositeAnalytics tracker, FirebaseEvents analyticsSink, AdjustAnalytics analytics) {
    return new PostingAnalytics(coroutineDispatchers, tracker, analyticsSink, analytics);
  }
}
