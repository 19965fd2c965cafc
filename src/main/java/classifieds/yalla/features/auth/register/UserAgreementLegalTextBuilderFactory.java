package classifieds.yalla.features.auth.register;

import android.content.Context;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

import app.scope.AppCoroutineScope;

/**
 * Builds a new UserAgreementLegalTextBuilder on each get() call from six supplied values.
 */
public final class UserAgreementLegalTextBuilderFactory implements c_2 {

  private final f_2 contextProvider;

  private final f_2 countryManagerProvider;

  private final f_2 storageProvider;

  private final f_2 localeStorageProvider;

  private final f_2 passwordStoreProvider;

  private final f_2 consentProvider;

  public UserAgreementLegalTextBuilderFactory(f_2 contextProvider,
      f_2 countryManagerProvider,
      f_2 storageProvider, f_2 localeStorageProvider,
      f_2 passwordStoreProvider,
      f_2 consentProvider) {
    this.contextProvider = contextProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.storageProvider = storageProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.passwordStoreProvider = passwordStoreProvider;
    this.consentProvider = consentProvider;
  }

  @Override
  public UserAgreementLegalTextBuilder get() {
    // passwordStoreProvider is cast to CoroutineDispatchers and consentProvider to
    // AppCoroutineScope. A value of any other type fails here with ClassCastException, not at
    // construction.
    return provideUserAgreementLegalTextBuilder((Context) contextProvider.get(), (CountryManager) countryManagerProvider.get(), (LocalizedResources) storageProvider.get(), (LocaleStorage) localeStorageProvider.get(), (CoroutineDispatchers) passwordStoreProvider.get(), (AppCoroutineScope) consentProvider.get());
  }

  public static UserAgreementLegalTextBuilderFactory create(f_2 contextProvider,
      f_2 countryManagerProvider,
      f_2 storageProvider, f_2 localeStorageProvider,
      f_2 passwordStoreProvider,
      f_2 consentProvider) {
    return new UserAgreementLegalTextBuilderFactory(contextProvider, countryManagerProvider, storageProvider, localeStorageProvider, passwordStoreProvider, consentProvider);
  }

  /**
   * The parameter named consent is the AppCoroutineScope, passed through as the builder's last
   * argument.
   */
  public static UserAgreementLegalTextBuilder provideUserAgreementLegalTextBuilder(Context context,
      CountryManager countryManager, LocalizedResources storage, LocaleStorage localeStorage,
      CoroutineDispatchers dispatchers, AppCoroutineScope consent) {
    return new UserAgreementLegalTextBuilder(context, countryManager, storage, localeStorage, dispatchers, consent);
  }
}
