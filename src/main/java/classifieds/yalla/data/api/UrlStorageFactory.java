package classifieds.yalla.data.api;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import qb.c_2;
import qb.f_2;

/**
 * Builds UrlStorage from a CountryManager and a LocaleStorage. Both holders are read on each
 * get(), and each call returns a separate UrlStorage.
 */
public final class UrlStorageFactory implements c_2<UrlStorage> {
  private final f_2<CountryManager> countryManager;

  private final f_2<LocaleStorage> localeStorage;

  public UrlStorageFactory(f_2<CountryManager> countryManager,
      f_2<LocaleStorage> localeStorage) {
    this.countryManager = countryManager;
    this.localeStorage = localeStorage;
  }

  @Override
  public UrlStorage get() {
    return newInstance(countryManager.get(), localeStorage.get());
  }

  public static UrlStorageFactory create(f_2<CountryManager> countryManager,
      f_2<LocaleStorage> localeStorage) {
    return new UrlStorageFactory(countryManager, localeStorage);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static UrlStorage newInstance(CountryManager countryManager, LocaleStorage localeStorage) {
    return new UrlStorage(countryManager, localeStorage);
  }
}
