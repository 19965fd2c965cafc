/*
 * Builds PhoneValidator from LocalizedResources, CountryManager, CompositeFlagStateResolver and
 * PhoneCodeLookup. The providers are raw, so get casts each provided value to the type newInstance
 * expects. A provider that returns any other type fails there with a ClassCastException. Every get
 * returns a new validator.
 */
package classifieds.yalla.features.cart.checkout;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneValidatorFactory implements Factory {
  private final Provider storageProvider;

  private final Provider countryManagerProvider;

  private final Provider flagStateResolverProvider;

  /**
   * Yields the PhoneCodeLookup, which is the last validator argument.
   */
  private final Provider hostProvider;

  public PhoneValidatorFactory(Provider storageProvider,
      Provider countryManagerProvider,
      Provider flagStateResolverProvider,
      Provider hostProvider) {
    this.storageProvider = storageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.flagStateResolverProvider = flagStateResolverProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public PhoneValidator get() {
    // Reads the four providers in constructor order: storageProvider as LocalizedResources, then
    // countryManagerProvider, flagStateResolverProvider, and finally hostProvider as
    // PhoneCodeLookup.
    return newInstance((LocalizedResources) storageProvider.get(), (CountryManager) countryManagerProvider.get(), (CompositeFlagStateResolver) flagStateResolverProvider.get(), (PhoneCodeLookup) hostProvider.get());
  }

  public static PhoneValidatorFactory create(
      Provider storageProvider,
      Provider countryManagerProvider,
      Provider flagStateResolverProvider,
      Provider hostProvider) {
    return new PhoneValidatorFactory(storageProvider, countryManagerProvider, flagStateResolverProvider, hostProvider);
  }

  public static PhoneValidator newInstance(LocalizedResources storage,
      CountryManager countryManager, CompositeFlagStateResolver flagStateResolver,
      PhoneCodeLookup host) {
    return new PhoneValidator(storage, countryManager, flagStateResolver, host);
  }
}
