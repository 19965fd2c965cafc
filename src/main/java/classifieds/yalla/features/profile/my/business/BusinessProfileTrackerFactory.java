/*
 * Dagger factory for BusinessProfileTracker. get() reads the raw analytics provider and passes the
 * value, cast to CompositeAnalytics, to createDependency, which holds the only constructor call.
 */
package classifieds.yalla.features.profile.my.business;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a BusinessProfileTracker wrapping the CompositeAnalytics from analyticsProvider. A new
 * tracker is built on each get().
 */
public final class BusinessProfileTrackerFactory implements Factory {

  private final Provider analyticsProvider;

  public BusinessProfileTrackerFactory(Provider analytics) {
    analyticsProvider = analytics;
  }

  public static BusinessProfileTrackerFactory create(Provider analytics) {
    return new BusinessProfileTrackerFactory(analytics);
  }

  public static BusinessProfileTracker createDependency(CompositeAnalytics analytics) {
    return new BusinessProfileTracker(analytics);
  }

  @Override
  public BusinessProfileTracker get() {
    // The cast runs on every call, so a binding of the wrong type fails here at runtime with
    // ClassCastException.
    return createDependency((CompositeAnalytics) analyticsProvider.get());
  }
}
