/*
 * Provides SetProfileVisibilityUseCaseImpl, built on the ProfilePopupDataStorage from one
 * provider. It takes the same storage type as ProfileLoadUseCaseFactory, so the two use cases
 * share one storage whenever their providers return the same instance.
 */
package classifieds.yalla.profile.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

import classifieds.yalla.profile.data.storage.ProfilePopupDataStorage;

public final class ProfileRepositoryUseCaseFactoryT implements Factory {
  private final Provider provider;

  public ProfileRepositoryUseCaseFactoryT(Provider provider2) {
    this.provider = provider2;
  }

  public static ProfileRepositoryUseCaseFactoryT create(Provider provider2) {
    return new ProfileRepositoryUseCaseFactoryT(provider2);
  }

  public static SetProfileVisibilityUseCaseImpl newInstance(ProfilePopupDataStorage suspendRepository) {
    return new SetProfileVisibilityUseCaseImpl(suspendRepository);
  }

  @Override
  public SetProfileVisibilityUseCaseImpl get() {
    return newInstance((ProfilePopupDataStorage) provider.get());
  }
}
