package classifieds.yalla.features.payment.ppv;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds a PPVAnalytics from three dependencies. Each get() call constructs a new instance, and
 * nothing is cached here.
 */
public final class PPVAnalyticsFactory implements c_2 {

/**
 * Order matters: all three parameters share one type, so a swapped pair compiles and only fails at
 * the casts in get().
 */
public PPVAnalyticsFactory(f_2 sourceProvider, f_2 secondaryProvider, f_2 adjustAnalyticsProvider) {
    this.sourceProvider = sourceProvider;
    this.secondaryProvider = secondaryProvider;
    this.adjustAnalyticsProvider = adjustAnalyticsProvider;
  }

    private final f_2 sourceProvider;

    private final f_2 secondaryProvider;

    private final f_2 adjustAnalyticsProvider;

    @Override
  public PPVAnalytics get() {
    return createAnalytics((CompositeAnalytics) sourceProvider.get(), (CoroutineDispatchers) secondaryProvider.get(), (AdjustAnalytics) adjustAnalyticsProvider.get());
  }

  public static PPVAnalyticsFactory create(f_2 sourceProvider, f_2 secondaryProvider, f_2 adjustAnalyticsProvider) {
    return new PPVAnalyticsFactory(sourceProvider, secondaryProvider, adjustAnalyticsProvider);
  }

  public static PPVAnalytics createAnalytics(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers, AdjustAnalytics adjustAnalytics) {
    return new PPVAnalytics(compositeAnalytics, coroutineDispatchers, adjustAnalytics);
  }
}
