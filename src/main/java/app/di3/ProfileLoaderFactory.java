/*
 * Supplies a ProfileLoader by taking a UserStorage from the held provider and handing it to
 * AppBindingsModule.INSTANCE.bindUserStorageController.
 */
package app.di3;

import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileLoader;
import classifieds.yalla.features.profile.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileLoaderFactory implements Factory<ProfileLoader> {
  private final Provider<UserStorage> provider;

  public ProfileLoaderFactory(Provider<UserStorage> provider) {
    this.provider = provider;
  }

  @Override
  public ProfileLoader get() {
    return provideProfileLoader(provider.get());
  }

  public static ProfileLoaderFactory create(Provider<UserStorage> provider) {
    return new ProfileLoaderFactory(provider);
  }

  public static ProfileLoader provideProfileLoader(UserStorage userStorage) {
    // A null result from the binding becomes a NullPointerException here and never reaches the
    // caller of get().
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindUserStorageController(userStorage));
  }
}
