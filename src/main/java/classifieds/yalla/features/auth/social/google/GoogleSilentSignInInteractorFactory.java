/*
 * Builds GoogleSilentSignInInteractor instances for Dagger on top of GoogleAuthInteractor,
 * AuthInteractor, AuthAnalytics and PreferencesDataSource. get() calls the four providers in that
 * order, casts each result and forwards them to provideGoogleSilentSignInInteractor, which
 * constructs a new interactor. The static method can be called directly when the dependencies are
 * already at hand.
 */
package classifieds.yalla.features.auth.social.google;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleSilentSignInInteractorFactory implements Factory {

  /**
   * Supplies the GoogleAuthInteractor, the interactor's first constructor argument.
   */
  private final Provider googleAuthInteractorProvider;

  private final Provider authInteractorProvider;

  private final Provider analyticsProvider;

  /**
   * Supplies the PreferencesDataSource, cast in get().
   */
  private final Provider preferencesProvider;

  public GoogleSilentSignInInteractorFactory(
      Provider googleAuthInteractorProvider,
      Provider authInteractorProvider, Provider analyticsProvider,
      Provider preferencesProvider) {
    this.googleAuthInteractorProvider = googleAuthInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GoogleSilentSignInInteractor get() {
    // A provider yielding the wrong type throws ClassCastException here, after the providers
    // before it have already been called.
    return provideGoogleSilentSignInInteractor((GoogleAuthInteractor) googleAuthInteractorProvider.get(), (AuthInteractor) authInteractorProvider.get(), (AuthAnalytics) analyticsProvider.get(), (PreferencesDataSource) preferencesProvider.get());
  }

  public static GoogleSilentSignInInteractorFactory create(
      Provider googleAuthInteractorProvider,
      Provider authInteractorProvider, Provider analyticsProvider,
      Provider preferencesProvider) {
    return new GoogleSilentSignInInteractorFactory(googleAuthInteractorProvider, authInteractorProvider, analyticsProvider, preferencesProvider);
  }

  public static GoogleSilentSignInInteractor provideGoogleSilentSignInInteractor(
      GoogleAuthInteractor googleAuthInteractor, AuthInteractor authInteractor,
      AuthAnalytics analytics, PreferencesDataSource preferences) {
    return new GoogleSilentSignInInteractor(googleAuthInteractor, authInteractor, analytics, preferences);
  }
}
