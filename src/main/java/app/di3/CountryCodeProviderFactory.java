/*
 * Resolves a CountryManager on each get() and returns what AppBindingsModule.bindCountryManager
 * gives for it, typed as CountryCodeProvider. The static provideCountryManager does the same
 * binding for callers that already hold a manager.
 */
package app.di3;

import classifieds.yalla.features.location.CountryManager;

import countrycode.CountryCodeProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CountryCodeProvider by binding CountryManager through bindCountryManager.
 */
public final class CountryCodeProviderFactory implements Factory<CountryCodeProvider> {
  private final Provider<CountryManager> provider;

  public CountryCodeProviderFactory(Provider<CountryManager> provider) {
    this.provider = provider;
  }

  @Override
  public CountryCodeProvider get() {
    // CountryManager is resolved from the provider on every call.
    return provideCountryManager(provider.get());
  }

  /**
   * Same as the constructor; each call returns a new factory.
   */
  public static CountryCodeProviderFactory create(Provider<CountryManager> provider) {
    return new CountryCodeProviderFactory(provider);
  }

  public static CountryCodeProvider provideCountryManager(CountryManager countryManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindCountryManager(countryManager));
  }
}
