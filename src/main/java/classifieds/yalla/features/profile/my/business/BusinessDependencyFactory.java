package classifieds.yalla.features.profile.my.business;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a BusinessProfileTracker wrapping the CompositeAnalytics from analyticsProvider. A new
 * tracker is built on each get().
 */
public final class BusinessDependencyFactory implements Factory {

  private final Provider analyticsProvider;

  public BusinessDependencyFactory(Provider analytics) {
    analyticsProvider = analytics;
  }

  public static BusinessDependencyFactory create(Provider analytics) {
    return new BusinessDependencyFactory(analytics);
  }

  public static BusinessProfileTracker createDependency(CompositeAnalytics analytics) {
    return new BusinessProfileTracker(analytics);
  }

  @Override
  public BusinessProfileTracker get() {
    return createDependency((CompositeAnalytics) analyticsProvider.get());
  }
}
