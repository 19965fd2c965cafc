package app.di3;

import classifieds.yalla.features.profile.UserStorage;
import inject.Factory;
import inject.Preconditions;
import inject.Provider2;
import loyalty.UserStorageProvider;

/**
 * Supplies the UserStorageProvider binding by handing the provider's UserStorage to
 * AppBindingsModule.bindUserStorageTracking.
 */
public final class UserStorageFactory implements Factory {
  private final Provider2 provider;

  public UserStorageFactory(Provider2 provider) {
    this.provider = provider;
  }

  public static UserStorageFactory create(Provider2 provider) {
    return new UserStorageFactory(provider);
  }

  public static UserStorageProvider provideUserStorage(UserStorage instance) {
    return (UserStorageProvider) Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindUserStorageTracking(instance));
  }

  /**
   * Asks the provider on every call; this factory keeps no instance.
   */
  public UserStorageProvider get() {
    return provideUserStorage((UserStorage) this.provider.get());
  }
}
