package classifieds.yalla.features.auth.social.google;

import activity.ActivityProvider;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Takes the same inputs as GoogleCredentialInteractorFactory: localized resources, then an
 * ActivityProvider.
 */
public final class GoogleLegacySignInInteractorFactory implements c_2 {

  private final f_2 storageProvider;

  private final f_2 credentialStoreProvider;

  public GoogleLegacySignInInteractorFactory(f_2 storageProvider,
      f_2 credentialStoreProvider) {
    this.storageProvider = storageProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public GoogleLegacySignInInteractor get() {
    // credentialStoreProvider has to supply an ActivityProvider. The cast, not the field name,
    // sets the required type.
    return provideGoogleLegacySignInInteractor((LocalizedResources) storageProvider.get(), (ActivityProvider) credentialStoreProvider.get());
  }

  public static GoogleLegacySignInInteractorFactory create(
      f_2 storageProvider,
      f_2 credentialStoreProvider) {
    return new GoogleLegacySignInInteractorFactory(storageProvider, credentialStoreProvider);
  }

  public static GoogleLegacySignInInteractor provideGoogleLegacySignInInteractor(
      LocalizedResources localizedResources, ActivityProvider credentialStore) {
    return new GoogleLegacySignInInteractor(localizedResources, credentialStore);
  }
}
