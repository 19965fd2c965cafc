package classifieds.yalla.features.donate;

import analytics.CompositeAnalytics;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

public final class DonateInteractorFactory implements c_2 {
  private final f_2 router;

  private final f_2 analytics;

  public DonateInteractorFactory(f_2 router, f_2 analytics) {
    this.router = router;
    this.analytics = analytics;
  }

  public static DonateInteractorFactory create(f_2 router,
      f_2 analytics) {
    return new DonateInteractorFactory(router, analytics);
  }

  /**
   * Produces a new DonateAnalytics from CompositeAnalytics and CoroutineDispatchers.
   * DonatePresenterFactory casts its interactor supplier to this type.
   */
  public static DonateAnalytics provideDonateInteractor(CompositeAnalytics router,
      CoroutineDispatchers analytics) {
    return new DonateAnalytics(router, analytics);
  }

  @Override
  public DonateAnalytics get() {
    return provideDonateInteractor((CompositeAnalytics)router.get(), (CoroutineDispatchers)analytics.get());
  }
}
