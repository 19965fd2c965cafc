package app.di3;

import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileLoader;
import classifieds.yalla.features.profile.UserStorage;

import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Yields a ProfileLoader built from UserStorage through bindUserStorageController.
 */
public final class UserStorageControllerFactory implements c_2<ProfileLoader> {
  private final f_2<UserStorage> provider;

  public UserStorageControllerFactory(f_2<UserStorage> provider) {
    this.provider = provider;
  }

  @Override
  public ProfileLoader get() {
    // UserStorage is requested from the provider per call, so each result may wrap a different
    // storage instance.
    return provideUserController(provider.get());
  }

  public static UserStorageControllerFactory create(f_2<UserStorage> provider) {
    return new UserStorageControllerFactory(provider);
  }

  public static ProfileLoader provideUserController(UserStorage userStorage) {
    return e_2.f(AppBindingsModule.INSTANCE.bindUserStorageController(userStorage));
  }
}
