package classifieds.yalla.features.cv.create;

import classifieds.yalla.features.cv.CVBuilderAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new CreateCVViewModel.
 */
public final class CreateCVViewModelFactory implements c_2 {
  private final f_2 router;

  private final f_2 analytics;

  public CreateCVViewModelFactory(f_2 router, f_2 analytics) {
    this.router = router;
    this.analytics = analytics;
  }

  public static CreateCVViewModelFactory create(f_2 router, f_2 analytics) {
    return new CreateCVViewModelFactory(router, analytics);
  }

  public static CreateCVViewModel provideCreateCVViewModel(AppRouter router, CVBuilderAnalytics analytics) {
    return new CreateCVViewModel(router, analytics);
  }

  @Override
  public CreateCVViewModel get() {
    // These casts are checked only at run time, so a supplier of another type fails here with
    // ClassCastException.
    return provideCreateCVViewModel((AppRouter)router.get(), (CVBuilderAnalytics)analytics.get());
  }
}
