package classifieds.yalla.features.cart.checkout;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds a PhoneValidator, not a settings object. Each get() call creates a new one from whatever
 * the four fields yield at that moment.
 */
public final class CheckoutSettingsFactory implements c_2 {
  private final f_2 storageProvider;

  private final f_2 countryManagerProvider;

  private final f_2 flagStateResolverProvider;

  private final f_2 hostProvider;

  public CheckoutSettingsFactory(f_2 storageProvider,
      f_2 countryManagerProvider,
      f_2 flagStateResolverProvider,
      f_2 hostProvider) {
    this.storageProvider = storageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.flagStateResolverProvider = flagStateResolverProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public PhoneValidator get() {
    // Each field must yield the type it is cast to here, and hostProvider must yield a
    // PhoneCodeLookup. A mismatch throws ClassCastException only when get() runs.
    return newInstance((LocalizedResources) storageProvider.get(), (CountryManager) countryManagerProvider.get(), (CompositeFlagStateResolver) flagStateResolverProvider.get(), (PhoneCodeLookup) hostProvider.get());
  }

  public static CheckoutSettingsFactory create(
      f_2 storageProvider,
      f_2 countryManagerProvider,
      f_2 flagStateResolverProvider,
      f_2 hostProvider) {
    return new CheckoutSettingsFactory(storageProvider, countryManagerProvider, flagStateResolverProvider, hostProvider);
  }

  public static PhoneValidator newInstance(LocalizedResources storage,
      CountryManager countryManager, CompositeFlagStateResolver flagStateResolver,
      PhoneCodeLookup host) {
    return new PhoneValidator(storage, countryManager, flagStateResolver, host);
  }
}
