package classifieds.yalla.profile.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new ProfilePopupDataStorage. The provider must yield a
 * PreferencesDataSource, or the cast throws ClassCastException.
 */
public final class ProfilePopupDataStorageFactory implements c_2 {
  private final f_2 provider;

  public ProfilePopupDataStorageFactory(f_2 provider) {
    this.provider = provider;
  }

  public static ProfilePopupDataStorageFactory create(f_2 provider) {
    return new ProfilePopupDataStorageFactory(provider);
  }

  public static ProfilePopupDataStorage newInstance(PreferencesDataSource preferencesDataSource) {
    return new ProfilePopupDataStorage(preferencesDataSource);
  }

  @Override
  public ProfilePopupDataStorage get() {
    return newInstance((PreferencesDataSource) provider.get());
  }
}
