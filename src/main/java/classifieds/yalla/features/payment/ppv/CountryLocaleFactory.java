package classifieds.yalla.features.payment.ppv;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import qb.c_2;
import qb.f_2;

/**
 * Produces a new LoyaltyInfoUrlFactory on every get() call, built from the country manager and the
 * locale storage.
 */
public final class CountryLocaleFactory implements c_2 {

/**
 * Order must be country manager, then locale storage. Both parameters share a type, so a swap only
 * fails at the casts in get().
 */
public CountryLocaleFactory(f_2 countryManagerProvider, f_2 localeStorageProvider) {
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

    private final f_2 countryManagerProvider;

    private final f_2 localeStorageProvider;

    @Override
  public LoyaltyInfoUrlFactory get() {
    return createCountryLocale((CountryManager) countryManagerProvider.get(), (LocaleStorage) localeStorageProvider.get());
  }

  public static CountryLocaleFactory create(f_2 countryManagerProvider, f_2 localeStorageProvider) {
    return new CountryLocaleFactory(countryManagerProvider, localeStorageProvider);
  }

  public static LoyaltyInfoUrlFactory createCountryLocale(CountryManager countryManager, LocaleStorage localeStorage) {
    return new LoyaltyInfoUrlFactory(countryManager, localeStorage);
  }
}
