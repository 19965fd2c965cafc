package app.di3;

import app.location2.UserStorage2;
import classifieds.yalla.features.profile.UserStorage;

public final class UserStorageProvider2 implements qb.c_2<UserStorage2> {
  private final qb.f_2<UserStorage> factory;

  public UserStorageProvider2(qb.f_2<UserStorage> factory) {
    this.factory = factory;
  }

  public static UserStorageProvider2 create(qb.f_2<UserStorage> factory) {
    return new UserStorageProvider2(factory);
  }

  /**
   * Usable directly with an existing UserStorage.
   */
  public static UserStorage2 provideUserStorage(UserStorage instance) {
    return (UserStorage2) qb.e_2.f(AppBindingsModule.INSTANCE.bindUserStorage(instance));
  }

  /**
   * Each call resolves the UserStorage through the factory; this provider keeps nothing between
   * calls.
   */
  @Override
  public UserStorage2 get() {
    return provideUserStorage(factory.get());
  }
}
