/*
 * Supplies GoogleSignInInteractor instances for Dagger from three providers: LocalizedResources,
 * an ActivityProvider and a Toaster. get() queries them in that order, casts each result and
 * constructs a new interactor through provideGoogleSignInInteractor.
 */
package classifieds.yalla.features.auth.social.google;

import provider.ActivityProvider;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

public final class GoogleSignInInteractorFactory implements Factory {

  private final Provider storageProvider;

  /**
   * Supplies the ActivityProvider passed as credentialStore.
   */
  private final Provider credentialStoreProvider;

  /**
   * Supplies the Toaster passed as notification.
   */
  private final Provider notificationProvider;

  public GoogleSignInInteractorFactory(Provider storageProvider,
      Provider credentialStoreProvider, Provider notificationProvider) {
    this.storageProvider = storageProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public GoogleSignInInteractor get() {
    // If any provider throws, the ones after it are not called and no interactor is created.
    return provideGoogleSignInInteractor((LocalizedResources) storageProvider.get(), (ActivityProvider) credentialStoreProvider.get(), (Toaster) notificationProvider.get());
  }

  public static GoogleSignInInteractorFactory create(
      Provider storageProvider,
      Provider credentialStoreProvider,
      Provider notificationProvider) {
    return new GoogleSignInInteractorFactory(storageProvider, credentialStoreProvider, notificationProvider);
  }

  public static GoogleSignInInteractor provideGoogleSignInInteractor(
      LocalizedResources localizedResources, ActivityProvider credentialStore,
      Toaster notification) {
    return new GoogleSignInInteractor(localizedResources, credentialStore, notification);
  }
}
