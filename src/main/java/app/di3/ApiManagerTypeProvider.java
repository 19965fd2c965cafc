/*
 * Exposes an APIManager under the APIManagerType type by passing it through
 * NetworkModule.bindApiManager; checkNotNullFromProvides rejects a null result.
 */
package app.di3;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.data.api.APIManagerType;

public final class ApiManagerTypeProvider implements dagger.internal.Factory<APIManagerType> {
  private final dagger.internal.Provider<APIManager> factory;

  public ApiManagerTypeProvider(dagger.internal.Provider<APIManager> factory) {
    this.factory = factory;
  }

  public static ApiManagerTypeProvider create(dagger.internal.Provider<APIManager> factory) {
    return new ApiManagerTypeProvider(factory);
  }

  public static APIManagerType provideApiManagerType(APIManager instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.bindApiManager(instance));
  }

  @Override
  public APIManagerType get() {
    // Each call pulls an APIManager from the upstream provider. Whether that is the same object
    // each time depends on that provider, not on this class.
    return provideApiManagerType(factory.get());
  }
}
