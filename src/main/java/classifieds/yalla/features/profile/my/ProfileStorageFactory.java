/*
 * Supplies ProfileStorage by wrapping the PreferencesDataSource from its single provider. get()
 * fetches a value from that provider on each call and passes it to newInstance. The resulting type
 * is the one ProfilePresenterFactory casts the value of its storageProvider to.
 */
package classifieds.yalla.features.profile.my;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked","rawtypes"})
public final class ProfileStorageFactory implements Factory<ProfileStorage> {
  public ProfileStorageFactory(Provider storageProvider) {
    this.storageProvider = storageProvider;
  }

  private final Provider storageProvider;

  @Override
  public ProfileStorage get() {
    return newInstance((PreferencesDataSource) storageProvider.get());
  }

  public static ProfileStorageFactory create(Provider storageProvider) {
    return new ProfileStorageFactory(storageProvider);
  }

  public static ProfileStorage newInstance(PreferencesDataSource storage) {
    return new ProfileStorage(storage);
  }
}
