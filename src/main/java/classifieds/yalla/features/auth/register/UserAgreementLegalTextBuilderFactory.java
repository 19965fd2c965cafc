/*
 * Supplies UserAgreementLegalTextBuilder instances through Dagger's Factory interface from six
 * stored providers. get() reads each provider once and casts the values to Context,
 * CountryManager, LocalizedResources, LocaleStorage, CoroutineDispatchers and AppCoroutineScope.
 * It passes them to the static provide method, which constructs a new builder each time.
 */
package classifieds.yalla.features.auth.register;

import android.content.Context;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.scope.AppCoroutineScope;

public final class UserAgreementLegalTextBuilderFactory implements Factory {

  private final Provider contextProvider;

  private final Provider countryManagerProvider;

  private final Provider storageProvider;

  private final Provider localeStorageProvider;

  /**
   * Supplies the CoroutineDispatchers given to the builder as dispatchers.
   */
  private final Provider passwordStoreProvider;

  /**
   * Supplies the AppCoroutineScope, passed to the builder as its consent argument.
   */
  private final Provider consentProvider;

  /**
   * All six parameters share the raw Provider type, so an out-of-order argument compiles and only
   * fails when get() casts its value.
   */
  public UserAgreementLegalTextBuilderFactory(Provider contextProvider,
      Provider countryManagerProvider,
      Provider storageProvider, Provider localeStorageProvider,
      Provider passwordStoreProvider,
      Provider consentProvider) {
    this.contextProvider = contextProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.storageProvider = storageProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.passwordStoreProvider = passwordStoreProvider;
    this.consentProvider = consentProvider;
  }

  @Override
  public UserAgreementLegalTextBuilder get() {
    // Providers are called left to right. An exception from one stops the rest, and no builder is
    // created.
    return provideUserAgreementLegalTextBuilder((Context) contextProvider.get(), (CountryManager) countryManagerProvider.get(), (LocalizedResources) storageProvider.get(), (LocaleStorage) localeStorageProvider.get(), (CoroutineDispatchers) passwordStoreProvider.get(), (AppCoroutineScope) consentProvider.get());
  }

  public static UserAgreementLegalTextBuilderFactory create(Provider contextProvider,
      Provider countryManagerProvider,
      Provider storageProvider, Provider localeStorageProvider,
      Provider passwordStoreProvider,
      Provider consentProvider) {
    return new UserAgreementLegalTextBuilderFactory(contextProvider, countryManagerProvider, storageProvider, localeStorageProvider, passwordStoreProvider, consentProvider);
  }

  public static UserAgreementLegalTextBuilder provideUserAgreementLegalTextBuilder(Context context,
      CountryManager countryManager, LocalizedResources storage, LocaleStorage localeStorage,
      CoroutineDispatchers dispatchers, AppCoroutineScope consent) {
    return new UserAgreementLegalTextBuilder(context, countryManager, storage, localeStorage, dispatchers, consent);
  }
}
