package classifieds.yalla.features.auth.social.google;

import activity.ActivityProvider;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

import toast.Toaster;

/**
 * Builds a GoogleSignInInteractor. Unlike the credential and legacy variants, it also receives a
 * Toaster.
 */
public final class GoogleSignInInteractorFactory implements c_2 {

  private final f_2 storageProvider;

  private final f_2 credentialStoreProvider;

  private final f_2 notificationProvider;

  /**
   * The argument order is resources, ActivityProvider, Toaster. All three share one type, so a
   * swap is caught only by the casts in get().
   */
  public GoogleSignInInteractorFactory(f_2 storageProvider,
      f_2 credentialStoreProvider, f_2 notificationProvider) {
    this.storageProvider = storageProvider;
    this.credentialStoreProvider = credentialStoreProvider;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public GoogleSignInInteractor get() {
    return provideGoogleSignInInteractor((LocalizedResources) storageProvider.get(), (ActivityProvider) credentialStoreProvider.get(), (Toaster) notificationProvider.get());
  }

  public static GoogleSignInInteractorFactory create(
      f_2 storageProvider,
      f_2 credentialStoreProvider,
      f_2 notificationProvider) {
    return new GoogleSignInInteractorFactory(storageProvider, credentialStoreProvider, notificationProvider);
  }

  public static GoogleSignInInteractor provideGoogleSignInInteractor(
      LocalizedResources localizedResources, ActivityProvider credentialStore,
      Toaster notification) {
    return new GoogleSignInInteractor(localizedResources, credentialStore, notification);
  }
}
