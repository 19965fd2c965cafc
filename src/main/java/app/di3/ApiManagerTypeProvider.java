package app.di3;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.data.api.APIManagerType;

public final class ApiManagerTypeProvider implements qb.c_2<APIManagerType> {
  private final qb.f_2<APIManager> factory;

  public ApiManagerTypeProvider(qb.f_2<APIManager> factory) {
    this.factory = factory;
  }

  public static ApiManagerTypeProvider create(qb.f_2<APIManager> factory) {
    return new ApiManagerTypeProvider(factory);
  }

  /**
   * Usable directly when an APIManager is already at hand.
   */
  public static APIManagerType provideApiManagerType(APIManager instance) {
    return (APIManagerType) qb.e_2.f(NetworkModule.INSTANCE.bindApiManager(instance));
  }

  /**
   * Every call resolves the APIManager again through the factory; this class caches nothing
   * between calls.
   */
  @Override
  public APIManagerType get() {
    return provideApiManagerType(factory.get());
  }
}
