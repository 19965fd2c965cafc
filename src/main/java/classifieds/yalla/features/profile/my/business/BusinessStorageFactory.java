/*
 * Supplies a BusinessStorage built from the APIManagerType that its single provider yields; each
 * get builds a new storage object.
 */
package classifieds.yalla.features.profile.my.business;

import classifieds.yalla.data.api.APIManagerType;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessStorageFactory implements Factory {

  private final Provider apiManagerTypeProvider;

  public BusinessStorageFactory(Provider apiManagerType) {
    apiManagerTypeProvider = apiManagerType;
  }

  public static BusinessStorageFactory create(Provider apiManagerType) {
    return new BusinessStorageFactory(apiManagerType);
  }

  public static BusinessStorage createStorage(APIManagerType apiManagerType) {
    return new BusinessStorage(apiManagerType);
  }

  @Override
  public BusinessStorage get() {
    // The cast fails at this call if the provider was wired to some other type.
    return createStorage((APIManagerType) apiManagerTypeProvider.get());
  }
}
