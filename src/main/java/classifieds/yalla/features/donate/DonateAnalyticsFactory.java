/*
 * Supplies a new DonateAnalytics on each get() from two raw providers, whose values are cast to
 * CompositeAnalytics and CoroutineDispatchers. The router field feeds the first argument and the
 * analytics field the second.
 */
package classifieds.yalla.features.donate;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DonateAnalyticsFactory implements Factory {
  private final Provider router;

  private final Provider analytics;

  public DonateAnalyticsFactory(Provider router, Provider analytics) {
    this.router = router;
    this.analytics = analytics;
  }

  public static DonateAnalyticsFactory create(Provider router,
      Provider analytics) {
    return new DonateAnalyticsFactory(router, analytics);
  }

  /**
   * Produces a new DonateAnalytics from CompositeAnalytics and CoroutineDispatchers.
   * DonatePresenterFactory casts its interactor supplier to this type.
   */
  public static DonateAnalytics provideDonateAnalytics(CompositeAnalytics router,
      CoroutineDispatchers analytics) {
    return new DonateAnalytics(router, analytics);
  }

  @Override
  public DonateAnalytics get() {
    // These casts are unchecked, so a provider returning another type throws ClassCastException
    // here, not when the factory is built.
    return provideDonateAnalytics((CompositeAnalytics)router.get(), (CoroutineDispatchers)analytics.get());
  }
}
