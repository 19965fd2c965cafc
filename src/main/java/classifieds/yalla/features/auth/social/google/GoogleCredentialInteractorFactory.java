package classifieds.yalla.features.auth.social.google;

import activity.ActivityProvider;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GoogleCredentialInteractor from localized resources and an ActivityProvider, in that
 * order.
 */
public final class GoogleCredentialInteractorFactory implements c_2 {

  private final f_2 storageProvider;

  private final f_2 credentialStoreProvider;

  public GoogleCredentialInteractorFactory(f_2 storageProvider,
      f_2 credentialStoreProvider) {
    this.storageProvider = storageProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public GoogleCredentialInteractor get() {
    // credentialStoreProvider is cast to ActivityProvider, not to any credential store type. A
    // value of another type throws ClassCastException here.
    return provideGoogleCredentialInteractor((LocalizedResources) storageProvider.get(), (ActivityProvider) credentialStoreProvider.get());
  }

  public static GoogleCredentialInteractorFactory create(
      f_2 storageProvider,
      f_2 credentialStoreProvider) {
    return new GoogleCredentialInteractorFactory(storageProvider, credentialStoreProvider);
  }

  public static GoogleCredentialInteractor provideGoogleCredentialInteractor(
      LocalizedResources localizedResources, ActivityProvider credentialStore) {
    return new GoogleCredentialInteractor(localizedResources, credentialStore);
  }
}
