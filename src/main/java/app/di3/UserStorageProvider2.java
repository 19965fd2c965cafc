/*
 * Supplies the UserStorage2 type from a UserStorage by way of AppBindingsModule.bindUserStorage.
 */
package app.di3;

import app.location2.UserStorage2;
import classifieds.yalla.features.profile.UserStorage;

public final class UserStorageProvider2 implements dagger.internal.Factory<UserStorage2> {
  private final dagger.internal.Provider<UserStorage> factory;

  public UserStorageProvider2(dagger.internal.Provider<UserStorage> factory) {
    this.factory = factory;
  }

  public static UserStorageProvider2 create(dagger.internal.Provider<UserStorage> factory) {
    return new UserStorageProvider2(factory);
  }

  /**
   * Throws if the module returns null.
   */
  public static UserStorage2 provideUserStorage(UserStorage instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorage(instance));
  }

  @Override
  public UserStorage2 get() {
    // The UserStorage is requested from its provider on each call, and this factory keeps nothing.
    return provideUserStorage(factory.get());
  }
}
