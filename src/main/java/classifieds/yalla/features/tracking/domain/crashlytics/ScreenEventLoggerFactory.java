/*
 * Dagger factory for ScreenEventLogger. create wraps a tracker provider in a new factory, and get
 * reads the CompositeAnalytics from that provider on each call and builds a new logger with it.
 */
package classifieds.yalla.features.tracking.domain.crashlytics;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenEventLoggerFactory implements Factory<ScreenEventLogger> {
  private final Provider<CompositeAnalytics> trackerProvider;

  public ScreenEventLoggerFactory(Provider<CompositeAnalytics> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ScreenEventLogger get() {
    return newInstance(trackerProvider.get());
  }

  public static ScreenEventLoggerFactory create(Provider<CompositeAnalytics> trackerProvider) {
    return new ScreenEventLoggerFactory(trackerProvider);
  }

  /**
   * Builds a logger without a provider, for callers that already have the tracker.
   */
  public static ScreenEventLogger newInstance(CompositeAnalytics tracker) {
    return new ScreenEventLogger(tracker);
  }
}
