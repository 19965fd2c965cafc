/*
 * Creates GetAdImagesUseCase from a single UserStorage provider. create wraps the provider, and
 * each get reads it and passes the value to newInstance, which calls the constructor.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case;

import classifieds.yalla.features.profile.UserStorage;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetAdImagesUseCase_Factory implements Factory<GetAdImagesUseCase> {
  private final Provider<UserStorage> userStorageProvider;

  public GetAdImagesUseCase_Factory(Provider<UserStorage> userStorageProvider) {
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public GetAdImagesUseCase get() {
    // A new use case is built per call. Whether the UserStorage is shared depends on the provider.
    return newInstance(userStorageProvider.get());
  }

  public static GetAdImagesUseCase_Factory create(Provider<UserStorage> userStorageProvider) {
    return new GetAdImagesUseCase_Factory(userStorageProvider);
  }

  public static GetAdImagesUseCase newInstance(UserStorage userStorage) {
    return new GetAdImagesUseCase(userStorage);
  }
}
