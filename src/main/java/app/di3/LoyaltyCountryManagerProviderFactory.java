/*
 * Supplies LoyaltyCountryManagerProvider from a CountryManager through
 * AppBindingsModule.bindCountryManagerBusiness. CountryLookupFactory reads the same CountryManager
 * type for CountryLookup. Each get call resolves the provider, casts the raw result and rejects a
 * null module result with NullPointerException.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import loyalty.LoyaltyCountryManagerProvider;

public final class LoyaltyCountryManagerProviderFactory implements Factory {
  private final Provider provider;

  public LoyaltyCountryManagerProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyCountryManagerProviderFactory create(Provider provider) {
    return new LoyaltyCountryManagerProviderFactory(provider);
  }

  public static LoyaltyCountryManagerProvider provideLoyaltyCountryManagerProvider(CountryManager instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindCountryManagerBusiness(instance));
  }

  public LoyaltyCountryManagerProvider get() {
    return provideLoyaltyCountryManagerProvider((CountryManager) this.provider.get());
  }
}
