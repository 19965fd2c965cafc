/*
 * Creates GoogleLegacySignInInteractor objects for Dagger from the same two dependencies the
 * credential factory in this package uses, LocalizedResources and an ActivityProvider. get()
 * fetches and casts both before a new interactor is constructed.
 */
package classifieds.yalla.features.auth.social.google;

import provider.ActivityProvider;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleLegacySignInInteractorFactory implements Factory {

  private final Provider storageProvider;

  /**
   * Yields the ActivityProvider given to the interactor as credentialStore.
   */
  private final Provider credentialStoreProvider;

  public GoogleLegacySignInInteractorFactory(Provider storageProvider,
      Provider credentialStoreProvider) {
    this.storageProvider = storageProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public GoogleLegacySignInInteractor get() {
    return provideGoogleLegacySignInInteractor((LocalizedResources) storageProvider.get(), (ActivityProvider) credentialStoreProvider.get());
  }

  public static GoogleLegacySignInInteractorFactory create(
      Provider storageProvider,
      Provider credentialStoreProvider) {
    return new GoogleLegacySignInInteractorFactory(storageProvider, credentialStoreProvider);
  }

  /**
   * Can be called directly with ready dependencies; returns a new instance every time.
   */
  public static GoogleLegacySignInInteractor provideGoogleLegacySignInInteractor(
      LocalizedResources localizedResources, ActivityProvider credentialStore) {
    return new GoogleLegacySignInInteractor(localizedResources, credentialStore);
  }
}
