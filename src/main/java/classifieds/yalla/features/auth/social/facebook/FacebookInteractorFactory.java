/*
 * Creates FacebookInteractor objects for Dagger from five providers: a FacebookLoginLauncher, a
 * FacebookLoginCallback, LocalizedResources, a Toaster and AuthAnalytics. get() pulls and casts
 * each value in that order and delegates to provideFacebookInteractor, which calls the constructor
 * with the same argument order.
 */
package classifieds.yalla.features.auth.social.facebook;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

public final class FacebookInteractorFactory implements Factory {

  /**
   * Supplies the FacebookLoginLauncher passed to the interactor as facebookApi.
   */
  private final Provider facebookApiProvider;

  /**
   * Supplies the FacebookLoginCallback implementation the interactor receives.
   */
  private final Provider loginCallbackProvider;

  private final Provider storageProvider;

  private final Provider notificationProvider;

  private final Provider analyticsProvider;

  public FacebookInteractorFactory(Provider facebookApiProvider,
      Provider loginCallbackProvider,
      Provider storageProvider, Provider notificationProvider,
      Provider analyticsProvider) {
    this.facebookApiProvider = facebookApiProvider;
    this.loginCallbackProvider = loginCallbackProvider;
    this.storageProvider = storageProvider;
    this.notificationProvider = notificationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FacebookInteractor get() {
    // Raw providers return Object, so each value is cast here. The first failing get() or cast
    // aborts creation.
    return provideFacebookInteractor((FacebookLoginLauncher) facebookApiProvider.get(), (FacebookLoginCallback) loginCallbackProvider.get(), (LocalizedResources) storageProvider.get(), (Toaster) notificationProvider.get(), (AuthAnalytics) analyticsProvider.get());
  }

  public static FacebookInteractorFactory create(
      Provider facebookApiProvider,
      Provider loginCallbackProvider,
      Provider storageProvider, Provider notificationProvider,
      Provider analyticsProvider) {
    return new FacebookInteractorFactory(facebookApiProvider, loginCallbackProvider, storageProvider, notificationProvider, analyticsProvider);
  }

  /**
   * Usable without providers; builds a new interactor on each call.
   */
  public static FacebookInteractor provideFacebookInteractor(FacebookLoginLauncher facebookApi,
      FacebookLoginCallback loginCallback, LocalizedResources localizedResources,
      Toaster notification, AuthAnalytics analytics) {
    return new FacebookInteractor(facebookApi, loginCallback, localizedResources, notification, analytics);
  }
}
