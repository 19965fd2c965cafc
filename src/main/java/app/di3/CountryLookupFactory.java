/*
 * Supplies CountryLookup by passing the CountryManager from the provider to
 * AppBindingsModule.bindCountryLocation on every get call. checkNotNull turns a null result from
 * the module into a NullPointerException, so get never returns null.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;
import lookup.CountryLookup;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CountryLookupFactory implements Factory {
  private final Provider provider;

  public CountryLookupFactory(Provider provider) {
    this.provider = provider;
  }

  public static CountryLookupFactory create(Provider provider) {
    return new CountryLookupFactory(provider);
  }

  public static CountryLookup provideCountryLookup(CountryManager instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindCountryLocation(instance));
  }

  public CountryLookup get() {
    return provideCountryLookup((CountryManager) this.provider.get());
  }
}
