package classifieds.yalla.features.auth.social.facebook;

import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

import toast.Toaster;

/**
 * Builds a FacebookInteractor from a launcher, a login callback, localized resources, a toaster
 * and analytics, in that order.
 */
public final class FacebookInteractorFactory implements c_2 {

  private final f_2 facebookApiProvider;

  private final f_2 loginCallbackProvider;

  private final f_2 storageProvider;

  private final f_2 notificationProvider;

  private final f_2 analyticsProvider;

  /**
   * Five parameters share one type, so a swapped pair compiles and fails only when get() casts.
   */
  public FacebookInteractorFactory(f_2 facebookApiProvider,
      f_2 loginCallbackProvider,
      f_2 storageProvider, f_2 notificationProvider,
      f_2 analyticsProvider) {
    this.facebookApiProvider = facebookApiProvider;
    this.loginCallbackProvider = loginCallbackProvider;
    this.storageProvider = storageProvider;
    this.notificationProvider = notificationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FacebookInteractor get() {
    // facebookApiProvider must yield a FacebookLoginLauncher and loginCallbackProvider a
    // FacebookLoginCallback. Any other type throws ClassCastException.
    return provideFacebookInteractor((FacebookLoginLauncher) facebookApiProvider.get(), (FacebookLoginCallback) loginCallbackProvider.get(), (LocalizedResources) storageProvider.get(), (Toaster) notificationProvider.get(), (AuthAnalytics) analyticsProvider.get());
  }

  public static FacebookInteractorFactory create(
      f_2 facebookApiProvider,
      f_2 loginCallbackProvider,
      f_2 storageProvider, f_2 notificationProvider,
      f_2 analyticsProvider) {
    return new FacebookInteractorFactory(facebookApiProvider, loginCallbackProvider, storageProvider, notificationProvider, analyticsProvider);
  }

  public static FacebookInteractor provideFacebookInteractor(FacebookLoginLauncher facebookApi,
      FacebookLoginCallback loginCallback, LocalizedResources localizedResources,
      Toaster notification, AuthAnalytics analytics) {
    return new FacebookInteractor(facebookApi, loginCallback, localizedResources, notification, analytics);
  }
}
