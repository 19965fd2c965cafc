/*
 * Dagger factory that binds UserStorageProvider to the UserStorage from its provider through
 * AppBindingsModule.INSTANCE.bindUserStorageTracking.
 */
package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import loyalty.UserStorageProvider;

public final class UserStorageFactory implements Factory {
  private final Provider provider;

  public UserStorageFactory(Provider provider) {
    this.provider = provider;
  }

  public static UserStorageFactory create(Provider provider) {
    return new UserStorageFactory(provider);
  }

  public static UserStorageProvider provideUserStorage(UserStorage instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindUserStorageTracking(instance));
  }

  /**
   * Resolves the provider on every call and null-checks the module result, throwing
   * NullPointerException rather than returning null.
   */
  public UserStorageProvider get() {
    return provideUserStorage((UserStorage) this.provider.get());
  }
}
