/*
 * Dagger factory for AuthValidator: it keeps two providers and resolves neither until get(). get()
 * then pulls one value from each provider and hands both to newAuthValidator, which calls the
 * constructor.
 */
package classifieds.yalla.features.auth;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces AuthValidator, built from LocalizedResources and CountryManager.
 */
public final class AuthValidatorFactory implements Factory<AuthValidator> {
  /**
   * Despite its name, this supplies the LocalizedResources, which goes first to the AuthValidator
   * constructor.
   */
  private final Provider<LocalizedResources> storageProvider;

  private final Provider<CountryManager> countryManagerProvider;

  public AuthValidatorFactory(Provider<LocalizedResources> storageProvider,
      Provider<CountryManager> countryManagerProvider) {
    this.storageProvider = storageProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public AuthValidator get() {
    // Each call yields a new AuthValidator. Callers that want a single shared validator must cache
    // it themselves.
    return newAuthValidator(storageProvider.get(), countryManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, for wiring code that wants a factory instance.
   */
  public static AuthValidatorFactory create(Provider<LocalizedResources> storageProvider,
      Provider<CountryManager> countryManagerProvider) {
    return new AuthValidatorFactory(storageProvider, countryManagerProvider);
  }

  /**
   * Takes ready instances, so a caller that holds both values can skip the providers and still get
   * the same result as get().
   */
  public static AuthValidator newAuthValidator(LocalizedResources storage,
      CountryManager countryManager) {
    return new AuthValidator(storage, countryManager);
  }
}
