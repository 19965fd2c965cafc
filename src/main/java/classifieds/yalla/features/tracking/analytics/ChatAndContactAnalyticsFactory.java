package classifieds.yalla.features.tracking.analytics;

import analytics.CompositeAnalytics;
import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds ChatAndContactAnalytics. It needs the composite tracker and a FirebaseEvents sink in
 * addition to AdjustAnalytics.
 */
public final class ChatAndContactAnalyticsFactory implements c_2<ChatAndContactAnalytics> {
  private final f_2<CompositeAnalytics> trackerProvider;

  /**
   * Supplies the FirebaseEvents passed to the constructor as analyticsSink.
   */
  private final f_2<FirebaseEvents> analyticsSinkProvider;

  private final f_2<AdjustAnalytics> adjustAnalyticsProvider;

  private final f_2<CoroutineDispatchers> schedulerProvider;

  public ChatAndContactAnalyticsFactory(f_2<CompositeAnalytics> trackerProvider,
      f_2<FirebaseEvents> analyticsSinkProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.analyticsSinkProvider = analyticsSinkProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns a new instance per call. Providers resolve in the order tracker, sink, Adjust,
   * dispatchers, matching the constructor.
   */
  @Override
  public ChatAndContactAnalytics get() {
    return newInstance(trackerProvider.get(), analyticsSinkProvider.get(), adjustAnalyticsProvider.get(), schedulerProvider.get());
  }

  public static ChatAndContactAnalyticsFactory create(
      f_2<CompositeAnalytics> trackerProvider,
      f_2<FirebaseEvents> analyticsSinkProvider,
      f_2<AdjustAnalytics> adjustAnalyticsProvider,
      f_2<CoroutineDispatchers> schedulerProvider) {
    return new ChatAndContactAnalyticsFactory(trackerProvider, analyticsSinkProvider, adjustAnalyticsProvider, schedulerProvider);
  }

  /**
   * Parameter order mirrors the ChatAndContactAnalytics constructor; keep them aligned when adding
   * a dependency.
   */
  public static ChatAndContactAnalytics newInstance(CompositeAnalytics tracker,
      FirebaseEvents analyticsSink, AdjustAnalytics analytics,
      CoroutineDispatchers coroutineDispatchers) {
    return new ChatAndContactAnalytics(tracker, analyticsSink, analytics, coroutineDispatchers);
  }
}
