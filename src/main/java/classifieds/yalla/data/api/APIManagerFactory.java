/*
 * Creates APIManager objects from an APIService and an ErrorLogger taken from providers; get
 * resolves the service first, then the logger, and passes both to newInstance, so each call yields
 * a new APIManager.
 */
package classifieds.yalla.data.api;

import classifieds.yalla.shared.data.network.ErrorLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class APIManagerFactory implements Factory<APIManager> {
  private final Provider<APIService> service;

  private final Provider<ErrorLogger> logger;

  public APIManagerFactory(Provider<APIService> service, Provider<ErrorLogger> logger) {
    this.service = service;
    this.logger = logger;
  }

  @Override
  public APIManager get() {
    return newInstance(service.get(), logger.get());
  }

  public static APIManagerFactory create(Provider<APIService> service,
      Provider<ErrorLogger> logger) {
    return new APIManagerFactory(service, logger);
  }

  /**
   * Also callable directly with ready objects, bypassing the providers.
   */
  public static APIManager newInstance(APIService service, ErrorLogger logger) {
    return new APIManager(service, logger);
  }
}
