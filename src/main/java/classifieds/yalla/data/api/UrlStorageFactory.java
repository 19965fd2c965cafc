/*
 * Creates UrlStorage objects from a CountryManager and a LocaleStorage. The providers are stored
 * at construction and only called inside get, which resolves the country manager and then the
 * locale storage and passes both to newInstance. No UrlStorage is kept between calls, so every get
 * builds a new one from whatever the providers return at that moment.
 */
package classifieds.yalla.data.api;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UrlStorageFactory implements Factory<UrlStorage> {
  private final Provider<CountryManager> countryManager;

  private final Provider<LocaleStorage> localeStorage;

  public UrlStorageFactory(Provider<CountryManager> countryManager,
      Provider<LocaleStorage> localeStorage) {
    this.countryManager = countryManager;
    this.localeStorage = localeStorage;
  }

  @Override
  public UrlStorage get() {
    return newInstance(countryManager.get(), localeStorage.get());
  }

  public static UrlStorageFactory create(Provider<CountryManager> countryManager,
      Provider<LocaleStorage> localeStorage) {
    return new UrlStorageFactory(countryManager, localeStorage);
  }

  public static UrlStorage newInstance(CountryManager countryManager, LocaleStorage localeStorage) {
    return new UrlStorage(countryManager, localeStorage);
  }
}
