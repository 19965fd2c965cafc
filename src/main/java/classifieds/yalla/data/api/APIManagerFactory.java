package classifieds.yalla.data.api;

import classifieds.yalla.shared.data.network.ErrorLogger;

import qb.c_2;
import qb.f_2;

/**
 * Builds an APIManager from an APIService and an ErrorLogger, creating a new manager on every
 * get().
 */
public final class APIManagerFactory implements c_2<APIManager> {
  private final f_2<APIService> service;

  private final f_2<ErrorLogger> logger;

  public APIManagerFactory(f_2<APIService> service, f_2<ErrorLogger> logger) {
    this.service = service;
    this.logger = logger;
  }

  @Override
  public APIManager get() {
    return newInstance(service.get(), logger.get());
  }

  public static APIManagerFactory create(f_2<APIService> service,
      f_2<ErrorLogger> logger) {
    return new APIManagerFactory(service, logger);
  }

  /**
   * For callers that already have both dependencies resolved; the holders are not used.
   */
  public static APIManager newInstance(APIService service, ErrorLogger logger) {
    return new APIManager(service, logger);
  }
}
