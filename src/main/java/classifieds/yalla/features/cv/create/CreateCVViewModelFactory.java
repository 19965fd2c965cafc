/*
 * Dagger factory that constructs a CreateCVViewModel from an AppRouter and CVBuilderAnalytics.
 * get() pulls both dependencies from their providers and passes them to the static provide method,
 * which returns a new view model on every call.
 */
package classifieds.yalla.features.cv.create;

import classifieds.yalla.features.cv.CVBuilderAnalytics;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CreateCVViewModelFactory implements Factory {
  private final Provider router;

  private final Provider analytics;

  public CreateCVViewModelFactory(Provider router, Provider analytics) {
    this.router = router;
    this.analytics = analytics;
  }

  public static CreateCVViewModelFactory create(Provider router, Provider analytics) {
    return new CreateCVViewModelFactory(router, analytics);
  }

  /**
   * Can be called directly with already resolved values, bypassing the providers; it builds a new
   * object each time.
   */
  public static CreateCVViewModel provideCreateCVViewModel(AppRouter router, CVBuilderAnalytics analytics) {
    return new CreateCVViewModel(router, analytics);
  }

  @Override
  public CreateCVViewModel get() {
    return provideCreateCVViewModel((AppRouter)router.get(), (CVBuilderAnalytics)analytics.get());
  }
}
