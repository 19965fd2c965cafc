/*
 * Dagger factory that builds a FingerprintInteractor around a FingerprintHandler. get() draws the
 * handler from the stored provider on each call, so each call returns a new interactor.
 */
package classifieds.yalla.data.api.interceptors;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FingerprintInteractorFactory implements Factory<FingerprintInteractor> {
  private final Provider<FingerprintHandler> apiService;

  public FingerprintInteractorFactory(Provider<FingerprintHandler> apiService) {
    this.apiService = apiService;
  }

  @Override
  public FingerprintInteractor get() {
    return newInstance(apiService.get());
  }

  public static FingerprintInteractorFactory create(Provider<FingerprintHandler> apiService) {
    return new FingerprintInteractorFactory(apiService);
  }

  public static FingerprintInteractor newInstance(FingerprintHandler apiService) {
    return new FingerprintInteractor(apiService);
  }
}
