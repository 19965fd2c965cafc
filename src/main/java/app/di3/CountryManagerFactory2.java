package app.di3;

import classifieds.yalla.features.location.CountryManager;

import feedbanner.CountryCodeProvider;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Supplies CountryCodeProvider by binding CountryManager through bindCountryManager.
 */
public final class CountryManagerFactory2 implements c_2<CountryCodeProvider> {
  private final f_2<CountryManager> provider;

  public CountryManagerFactory2(f_2<CountryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CountryCodeProvider get() {
    // CountryManager is resolved from the provider on every call.
    return provideCountryManager(provider.get());
  }

  public static CountryManagerFactory2 create(f_2<CountryManager> provider) {
    return new CountryManagerFactory2(provider);
  }

  public static CountryCodeProvider provideCountryManager(CountryManager countryManager) {
    return e_2.f(AppBindingsModule.INSTANCE.bindCountryManager(countryManager));
  }
}
