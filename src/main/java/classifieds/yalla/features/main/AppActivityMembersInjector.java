package classifieds.yalla.features.main;

import app.devtools.FlipperLinkHandler;
import classifieds.yalla.app.AdsInitializer;
import classifieds.yalla.app.DeepLinkUriResolver;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.notification.fcm.FCMOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate;
import classifieds.yalla.shared.BackKeyHandler;

/**
 * Static setters that write straight into AppActivity fields, so those fields cannot be private.
 * Each setter touches one field, so call order doesn't matter, and nothing checks for null. Some
 * field names differ from their types: adjustLinkInteractor holds a DeepLinkUriResolver,
 * devSettingsNavigationHelper holds a BackKeyHandler and mobileGoogleAdsInteractor holds an
 * AdsInitializer.
 */
public abstract class AppActivityMembersInjector implements dagger.MembersInjector {
    public static void injectAppConfig(AppActivity appActivity, DeepLinkUriResolver uriResolver) {
        appActivity.adjustLinkInteractor = uriResolver;
    }

    public static void injectActivityResultOperations(AppActivity appActivity, AppActivityResultOperations appActivityResultOperations) {
        appActivity.appActivityResultOperations = appActivityResultOperations;
    }

    public static void injectSharedSettings(AppActivity appActivity, BackKeyHandler backKeyHandler) {
        appActivity.devSettingsNavigationHelper = backKeyHandler;
    }

    public static void injectEventBus(AppActivity appActivity, EventBus eventBus) {
        appActivity.eventBus = eventBus;
    }

    public static void injectFcmOperations(AppActivity appActivity, FCMOperations fCMOperations) {
        appActivity.fcmOperations = fCMOperations;
    }

    public static void injectFlipperLinkHandler(AppActivity appActivity, FlipperLinkHandler flipperLinkHandler) {
        appActivity.flipperLinkHandler = flipperLinkHandler;
    }

    public static void injectGoogleAdBanners(AppActivity appActivity, GoogleAdBannerDelegate googleAdBannerDelegate) {
        appActivity.googleBannerLoader = googleAdBannerDelegate;
    }

    public static void injectAppSettings(AppActivity appActivity, AdsInitializer adsInitializer) {
        appActivity.mobileGoogleAdsInteractor = adsInitializer;
    }

    public static void injectUserOperations(AppActivity appActivity, UserOperations userOperations) {
        appActivity.userOperations = userOperations;
    }
}
