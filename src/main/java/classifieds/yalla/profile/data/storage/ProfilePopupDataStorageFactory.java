/*
 * Builds ProfilePopupDataStorage for dependency injection by taking a PreferencesDataSource from
 * one provider and passing it to the storage constructor. The constructor and create only keep the
 * provider, and nothing is resolved until get is called.
 */
package classifieds.yalla.profile.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfilePopupDataStorageFactory implements Factory {
  private final Provider provider;

  public ProfilePopupDataStorageFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProfilePopupDataStorageFactory create(Provider provider) {
    return new ProfilePopupDataStorageFactory(provider);
  }

  public static ProfilePopupDataStorage newInstance(PreferencesDataSource preferencesDataSource) {
    return new ProfilePopupDataStorage(preferencesDataSource);
  }

  @Override
  public ProfilePopupDataStorage get() {
    // Each call asks the provider again and returns a new storage object; the cast throws
    // ClassCastException if the provider yields something other than a PreferencesDataSource.
    return newInstance((PreferencesDataSource) provider.get());
  }
}
