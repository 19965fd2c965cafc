package classifieds.yalla.features.auth.social.google;

import activity.ActivityProvider;

import dispatchers.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds a GoogleSavePasswordInteractor from an ActivityProvider and CoroutineDispatchers. No
 * localized resources are involved.
 */
public final class GoogleSavePasswordInteractorFactory implements c_2 {

  private final f_2 credentialStoreProvider;

  private final f_2 passwordStoreProvider;

  public GoogleSavePasswordInteractorFactory(f_2 credentialStoreProvider,
      f_2 passwordStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
    this.passwordStoreProvider = passwordStoreProvider;
  }

  @Override
  public GoogleSavePasswordInteractor get() {
    // passwordStoreProvider is cast to CoroutineDispatchers and credentialStoreProvider to
    // ActivityProvider. Swapping the two constructor arguments fails here with ClassCastException.
    return provideGoogleSavePasswordInteractor((ActivityProvider) credentialStoreProvider.get(), (CoroutineDispatchers) passwordStoreProvider.get());
  }

  public static GoogleSavePasswordInteractorFactory create(
      f_2 credentialStoreProvider,
      f_2 passwordStoreProvider) {
    return new GoogleSavePasswordInteractorFactory(credentialStoreProvider, passwordStoreProvider);
  }

  public static GoogleSavePasswordInteractor provideGoogleSavePasswordInteractor(
      ActivityProvider credentialStore, CoroutineDispatchers passwordStore) {
    return new GoogleSavePasswordInteractor(credentialStore, passwordStore);
  }
}
