/*
 * Wires the GoogleAuthInteractor for Dagger from eight providers. Four of them supply other Google
 * types in this package: GoogleSignOutHelper, GoogleLegacySignInInteractor,
 * GoogleCredentialInteractor and GoogleSignInInteractor. Their providers are therefore queried on
 * every get(), next to LocalizedResources, Toaster, AuthAnalytics and the flag resolver. get()
 * casts each value and forwards them to provideGoogleAuthInteractor, which constructs a new
 * interactor in the same argument order.
 */
package classifieds.yalla.features.auth.social.google;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

public final class GoogleAuthInteractorFactory implements Factory {

  private final Provider storageProvider;

  private final Provider notificationProvider;

  private final Provider analyticsProvider;

  /**
   * Supplies the GoogleSignOutHelper handed to the interactor.
   */
  private final Provider signOutHelperProvider;

  private final Provider legacySignInProvider;

  /**
   * Supplies the CompositeFlagStateResolver handed to the interactor.
   */
  private final Provider flagResolverProvider;

  private final Provider credentialProvider;

  private final Provider signInProvider;

  /**
   * The eight raw providers must be passed in exactly this order. A swap compiles and only fails
   * on a cast in get().
   */
  public GoogleAuthInteractorFactory(Provider storageProvider,
      Provider notificationProvider, Provider analyticsProvider,
      Provider signOutHelperProvider,
      Provider legacySignInProvider,
      Provider flagResolverProvider,
      Provider credentialProvider,
      Provider signInProvider) {
    this.storageProvider = storageProvider;
    this.notificationProvider = notificationProvider;
    this.analyticsProvider = analyticsProvider;
    this.signOutHelperProvider = signOutHelperProvider;
    this.legacySignInProvider = legacySignInProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.credentialProvider = credentialProvider;
    this.signInProvider = signInProvider;
  }

  @Override
  public GoogleAuthInteractor get() {
    // Providers are queried left to right, storageProvider first and signInProvider last. A throw
    // stops the later ones.
    return provideGoogleAuthInteractor((LocalizedResources) storageProvider.get(), (Toaster) notificationProvider.get(), (AuthAnalytics) analyticsProvider.get(), (GoogleSignOutHelper) signOutHelperProvider.get(), (GoogleLegacySignInInteractor) legacySignInProvider.get(), (CompositeFlagStateResolver) flagResolverProvider.get(), (GoogleCredentialInteractor) credentialProvider.get(), (GoogleSignInInteractor) signInProvider.get());
  }

  public static GoogleAuthInteractorFactory create(Provider storageProvider,
      Provider notificationProvider, Provider analyticsProvider,
      Provider signOutHelperProvider,
      Provider legacySignInProvider,
      Provider flagResolverProvider,
      Provider credentialProvider,
      Provider signInProvider) {
    return new GoogleAuthInteractorFactory(storageProvider, notificationProvider, analyticsProvider, signOutHelperProvider, legacySignInProvider, flagResolverProvider, credentialProvider, signInProvider);
  }

  /**
   * Builds a new GoogleAuthInteractor on each call, with no provider lookups.
   */
  public static GoogleAuthInteractor provideGoogleAuthInteractor(
      LocalizedResources localizedResources, Toaster notification, AuthAnalytics analytics,
      GoogleSignOutHelper signOutHelper, GoogleLegacySignInInteractor legacySignIn,
      CompositeFlagStateResolver flagResolver, GoogleCredentialInteractor credentialInteractor,
      GoogleSignInInteractor signInInteractor) {
    return new GoogleAuthInteractor(localizedResources, notification, analytics, signOutHelper, legacySignIn, flagResolver, credentialInteractor, signInInteractor);
  }
}
