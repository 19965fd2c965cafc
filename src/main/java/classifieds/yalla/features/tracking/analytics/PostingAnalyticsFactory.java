package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds PostingAnalytics. Unlike its siblings, it puts dispatchers first in every signature.
 */
public final class PostingAnalyticsFactory implements c_2<PostingAnalytics> {
  private final f_2<CoroutineDispatchers> schedulerProvider;

  private final f_2<CompositeAnalytics> trackerProvider;

  private final f_2<FirebaseEvents> analyticsSinkProvider;

  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  public PostingAnalyticsFactory(f_2<CoroutineDispatchers> schedulerProvider,
      f_2<CompositeAnalytics> trackerProvider,
      f_2<FirebaseEvents> analyticsSinkProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider) {
    this.schedulerProvider = schedulerProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
  }

  /**
   * Resolves in constructor order: dispatchers, tracker, FirebaseEvents sink, AdjustAnalytics.
   * Returns a new instance on each call.
   */
  @Override
  public PostingAnalytics get() {
    return newInstance(schedulerProvider.get(), trackerProvider.get(), analyticsSinkProvider.get(), adjustAnalyticsProvider.get());
  }

  public static PostingAnalyticsFactory create(f_2<CoroutineDispatchers> schedulerProvider,
      f_2<CompositeAnalytics> trackerProvider,
      f_2<FirebaseEvents> analyticsSinkProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider) {
    return new PostingAnalyticsFactory(schedulerProvider, trackerProvider, analyticsSinkProvider, adjustAnalyticsProvider);
  }

  /**
   * Keep dispatchers as the first argument, since the other analytics factories put it last. The
   * types differ, so a mismatch fails to compile.
   */
  public static PostingAnalytics newInstance(CoroutineDispatchers coroutineDispatchers,
      CompositeAnalytics tracker, FirebaseEvents analyticsSink, AdjustAnalytics analytics) {
    return new PostingAnalytics(coroutineDispatchers, tracker, analyticsSink, analytics);
  }
}
