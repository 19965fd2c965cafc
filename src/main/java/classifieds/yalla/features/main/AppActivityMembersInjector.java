package classifieds.yalla.features.main;

import classifieds.yalla.app.AdsInitializer;
import classifieds.yalla.app.AppUriResolver;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.notification.fcm.FCMOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate;
import classifieds.yalla.shared.BackKeyHandler;

/**
 * Static setters that write straight into AppActivity fields, so those fields cannot be private.
 * Each setter touches one field, so call order doesn't matter, and nothing checks for null. Some
 * field names differ from their types: appConfig holds an AppUriResolver, sharedSettings holds a
 * BackKeyHandler and appSettings holds an AdsInitializer.
 */
public abstract class AppActivityMembersInjector implements dagger.MembersInjector {
    public static void injectAppConfig(AppActivity appActivity, AppUriResolver uriResolver) {
        appActivity.appConfig = uriResolver;
    }

    public static void injectActivityResultOperations(AppActivity appActivity, AppActivityResultOperations appActivityResultOperations) {
        appActivity.activityResultOperations = appActivityResultOperations;
    }

    public static void injectSharedSettings(AppActivity appActivity, BackKeyHandler backKeyHandler) {
        appActivity.sharedSettings = backKeyHandler;
    }

    public static void injectEventBus(AppActivity appActivity, EventBus eventBus) {
        appActivity.eventBus = eventBus;
    }

    public static void injectFcmOperations(AppActivity appActivity, FCMOperations fCMOperations) {
        appActivity.fcmOperations = fCMOperations;
    }

    public static void injectPhotoLoader(AppActivity appActivity, G7.b_2 photoLoader) {
        appActivity.photoLoader = photoLoader;
    }

    public static void injectGoogleAdBanners(AppActivity appActivity, GoogleAdBannerDelegate googleAdBannerDelegate) {
        appActivity.googleAdBanners = googleAdBannerDelegate;
    }

    public static void injectAppSettings(AppActivity appActivity, AdsInitializer adsInitializer) {
        appActivity.appSettings = adsInitializer;
    }

    public static void injectUserOperations(AppActivity appActivity, UserOperations userOperations) {
        appActivity.userOperations = userOperations;
    }
}
