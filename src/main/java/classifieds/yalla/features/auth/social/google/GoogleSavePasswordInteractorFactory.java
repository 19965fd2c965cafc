/*
 * Produces GoogleSavePasswordInteractor instances for Dagger from two providers, an
 * ActivityProvider and CoroutineDispatchers. get() reads them in that order, casts them and passes
 * them to the static provide method, which constructs the interactor.
 */
package classifieds.yalla.features.auth.social.google;

import provider.ActivityProvider;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleSavePasswordInteractorFactory implements Factory {

  private final Provider credentialStoreProvider;

  /**
   * Supplies the CoroutineDispatchers, which reach the interactor as the passwordStore argument.
   */
  private final Provider passwordStoreProvider;

  public GoogleSavePasswordInteractorFactory(Provider credentialStoreProvider,
      Provider passwordStoreProvider) {
    this.credentialStoreProvider = credentialStoreProvider;
    this.passwordStoreProvider = passwordStoreProvider;
  }

  @Override
  public GoogleSavePasswordInteractor get() {
    return provideGoogleSavePasswordInteractor((ActivityProvider) credentialStoreProvider.get(), (CoroutineDispatchers) passwordStoreProvider.get());
  }

  public static GoogleSavePasswordInteractorFactory create(
      Provider credentialStoreProvider,
      Provider passwordStoreProvider) {
    return new GoogleSavePasswordInteractorFactory(credentialStoreProvider, passwordStoreProvider);
  }

  public static GoogleSavePasswordInteractor provideGoogleSavePasswordInteractor(
      ActivityProvider credentialStore, CoroutineDispatchers passwordStore) {
    // Argument order is fixed: the ActivityProvider first, the dispatchers second.
    return new GoogleSavePasswordInteractor(credentialStore, passwordStore);
  }
}
