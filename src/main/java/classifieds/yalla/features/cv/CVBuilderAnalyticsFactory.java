package classifieds.yalla.features.cv;

import dispatchers.CoroutineDispatchers;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Builds CVBuilderAnalytics from the composite analytics and coroutine dispatchers;
 * resourceProvider holds the dispatchers despite its name.
 */
public final class CVBuilderAnalyticsFactory implements c_2<CVBuilderAnalytics> {
  private final f_2<CompositeAnalytics> analyticsProvider;

  private final f_2<CoroutineDispatchers> resourceProvider;

  public CVBuilderAnalyticsFactory(f_2<CompositeAnalytics> analyticsProvider,
      f_2<CoroutineDispatchers> resourceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  public static CVBuilderAnalyticsFactory create(
      f_2<CompositeAnalytics> analyticsProvider,
      f_2<CoroutineDispatchers> resourceProvider) {
    return new CVBuilderAnalyticsFactory(analyticsProvider, resourceProvider);
  }

  public static CVBuilderAnalytics newCVBuilderAnalytics(CompositeAnalytics analytics,
      CoroutineDispatchers resource) {
    return new CVBuilderAnalytics(analytics, resource);
  }

  @Override
  public CVBuilderAnalytics get() {
    // A new CVBuilderAnalytics is built on every get().
    return newCVBuilderAnalytics(analyticsProvider.get(), resourceProvider.get());
  }
}
