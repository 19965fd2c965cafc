package classifieds.yalla.data.api.interceptors;

import qb.c_2;
import qb.f_2;

/**
 * Produces a FingerprintInteractor from a FingerprintHandler, a new one on each get().
 * HeaderInterceptorFactory takes this same type.
 */
public final class ServiceInterceptorFactory implements c_2<FingerprintInteractor> {
  private final f_2<FingerprintHandler> apiService;

  public ServiceInterceptorFactory(f_2<FingerprintHandler> apiService) {
    this.apiService = apiService;
  }

  @Override
  public FingerprintInteractor get() {
    return newInstance(apiService.get());
  }

  public static ServiceInterceptorFactory create(f_2<FingerprintHandler> apiService) {
    return new ServiceInterceptorFactory(apiService);
  }

  public static FingerprintInteractor newInstance(FingerprintHandler apiService) {
    return new FingerprintInteractor(apiService);
  }
}
