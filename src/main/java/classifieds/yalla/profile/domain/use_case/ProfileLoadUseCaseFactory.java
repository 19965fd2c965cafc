/*
 * Provides GetProfileUseCaseImpl backed by the ProfilePopupDataStorage that its single provider
 * returns. Construction only stores the provider. get resolves it, casts it to
 * ProfilePopupDataStorage and hands it to newInstance, so each call builds a new use case.
 */
package classifieds.yalla.profile.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

import classifieds.yalla.profile.data.storage.ProfilePopupDataStorage;

public final class ProfileLoadUseCaseFactory implements Factory {
  private final Provider provider;

  public ProfileLoadUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProfileLoadUseCaseFactory create(Provider provider) {
    return new ProfileLoadUseCaseFactory(provider);
  }

  /**
   * The factory's name aside, this builds GetProfileUseCaseImpl from the ProfilePopupDataStorage.
   */
  public static GetProfileUseCaseImpl newInstance(ProfilePopupDataStorage suspendRepository) {
    return new GetProfileUseCaseImpl(suspendRepository);
  }

  @Override
  public GetProfileUseCaseImpl get() {
    // A ClassCastException here means the provider was bound to the wrong type.
    return newInstance((ProfilePopupDataStorage) provider.get());
  }
}
