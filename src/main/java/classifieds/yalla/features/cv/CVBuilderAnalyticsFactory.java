/*
 * Provides CVBuilderAnalytics built from a CompositeAnalytics and a CoroutineDispatchers. get()
 * resolves both providers and delegates to the static newCVBuilderAnalytics, which calls the
 * constructor.
 */
package classifieds.yalla.features.cv;

import dispatchers.CoroutineDispatchers;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CVBuilderAnalyticsFactory implements Factory<CVBuilderAnalytics> {
  private final Provider<CompositeAnalytics> analyticsProvider;

  /**
   * Holds the CoroutineDispatchers provider, whose value is passed as the second constructor
   * argument.
   */
  private final Provider<CoroutineDispatchers> resourceProvider;

  public CVBuilderAnalyticsFactory(Provider<CompositeAnalytics> analyticsProvider,
      Provider<CoroutineDispatchers> resourceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  public static CVBuilderAnalyticsFactory create(
      Provider<CompositeAnalytics> analyticsProvider,
      Provider<CoroutineDispatchers> resourceProvider) {
    return new CVBuilderAnalyticsFactory(analyticsProvider, resourceProvider);
  }

  public static CVBuilderAnalytics newCVBuilderAnalytics(CompositeAnalytics analytics,
      CoroutineDispatchers resource) {
    return new CVBuilderAnalytics(analytics, resource);
  }

  @Override
  public CVBuilderAnalytics get() {
    // A new CVBuilderAnalytics is made on each call, though the two dependencies may be shared if
    // their providers return the same instance.
    return newCVBuilderAnalytics(analyticsProvider.get(), resourceProvider.get());
  }
}
