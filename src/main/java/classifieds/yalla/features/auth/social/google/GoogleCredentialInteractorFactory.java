/*
 * Builds GoogleCredentialInteractor instances for Dagger from a LocalizedResources provider and an
 * ActivityProvider provider. get() fetches and casts both, storage first, then constructs a new
 * interactor.
 */
package classifieds.yalla.features.auth.social.google;

import provider.ActivityProvider;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleCredentialInteractorFactory implements Factory {

  private final Provider storageProvider;

  /**
   * Supplies the ActivityProvider, passed to the interactor as credentialStore.
   */
  private final Provider credentialStoreProvider;

  public GoogleCredentialInteractorFactory(Provider storageProvider,
      Provider credentialStoreProvider) {
    this.storageProvider = storageProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public GoogleCredentialInteractor get() {
    // A provider that yields another type fails here with ClassCastException rather than when the
    // factory is built.
    return provideGoogleCredentialInteractor((LocalizedResources) storageProvider.get(), (ActivityProvider) credentialStoreProvider.get());
  }

  public static GoogleCredentialInteractorFactory create(
      Provider storageProvider,
      Provider credentialStoreProvider) {
    return new GoogleCredentialInteractorFactory(storageProvider, credentialStoreProvider);
  }

  public static GoogleCredentialInteractor provideGoogleCredentialInteractor(
      LocalizedResources localizedResources, ActivityProvider credentialStore) {
    return new GoogleCredentialInteractor(localizedResources, credentialStore);
  }
}
