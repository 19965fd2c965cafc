package classifieds.yalla.features.tracking.domain.crashlytica;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Produces a ScreenEventLogger backed by the composite tracker. Each get() builds a new logger, so
 * no logger instance is shared.
 */
public final class CrashlyticsLoggerFactory implements c_2<ScreenEventLogger> {
  private final f_2<CompositeAnalytics> trackerProvider;

  public CrashlyticsLoggerFactory(f_2<CompositeAnalytics> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ScreenEventLogger get() {
    return newInstance(trackerProvider.get());
  }

  public static CrashlyticsLoggerFactory create(f_2<CompositeAnalytics> trackerProvider) {
    return new CrashlyticsLoggerFactory(trackerProvider);
  }

  public static ScreenEventLogger newInstance(CompositeAnalytics tracker) {
    return new ScreenEventLogger(tracker);
  }
}
