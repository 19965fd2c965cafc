/*
 * Builds PPVAnalytics instances for dependency injection. The three stored providers are each
 * resolved once per get() call and cast to CompositeAnalytics, CoroutineDispatchers and
 * AdjustAnalytics, in that order. The results go to createAnalytics, which constructs a new
 * PPVAnalytics. create wraps providers into a factory, while createAnalytics lets callers build
 * the object directly from ready instances.
 */
package classifieds.yalla.features.payment.ppv;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PPVAnalyticsFactory implements Factory {

public PPVAnalyticsFactory(Provider sourceProvider, Provider secondaryProvider, Provider adjustAnalyticsProvider) {
    this.sourceProvider = sourceProvider;
    this.secondaryProvider = secondaryProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
  }

    private final Provider sourceProvider;

    private final Provider secondaryProvider;

    private final Provider adjustAnalyticsProvider;

    @Override
  public PPVAnalytics get() {
    // The casts follow constructor position, not field names: sourceProvider must yield
    // CompositeAnalytics and secondaryProvider CoroutineDispatchers, or this line throws
    // ClassCastException.
    return createAnalytics((CompositeAnalytics) sourceProvider.get(), (CoroutineDispatchers) secondaryProvider.get(), (AdjustAnalytics) adjustAnalyticsProvider.get());
  }

  public static PPVAnalyticsFactory create(Provider sourceProvider, Provider secondaryProvider, Provider adjustAnalyticsProvider) {
    return new PPVAnalyticsFactory(sourceProvider, secondaryProvider, adjustAnalyticsProvider);
  }

  public static PPVAnalytics createAnalytics(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers, AdjustAnalytics adjustAnalytics) {
    return new PPVAnalytics(compositeAnalytics, coroutineDispatchers, adjustAnalytics);
  }
}
