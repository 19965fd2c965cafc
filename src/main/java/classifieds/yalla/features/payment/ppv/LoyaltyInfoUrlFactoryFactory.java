package classifieds.yalla.features.payment.ppv;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a new LoyaltyInfoUrlFactory on every get() call, built from the country manager and the
 * locale storage.
 */
public final class LoyaltyInfoUrlFactoryFactory implements Factory {

/**
 * Order must be country manager, then locale storage. Both parameters share a type, so a swap only
 * fails at the casts in get().
 */
public LoyaltyInfoUrlFactoryFactory(Provider countryManagerProvider, Provider localeStorageProvider) {
    this.countryManagerProvider = countryManagerProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

    private final Provider countryManagerProvider;

    private final Provider localeStorageProvider;

    @Override
  public LoyaltyInfoUrlFactory get() {
    return createCountryLocale((CountryManager) countryManagerProvider.get(), (LocaleStorage) localeStorageProvider.get());
  }

  public static LoyaltyInfoUrlFactoryFactory create(Provider countryManagerProvider, Provider localeStorageProvider) {
    return new LoyaltyInfoUrlFactoryFactory(countryManagerProvider, localeStorageProvider);
  }

  public static LoyaltyInfoUrlFactory createCountryLocale(CountryManager countryManager, LocaleStorage localeStorage) {
    return new LoyaltyInfoUrlFactory(countryManager, localeStorage);
  }
}
