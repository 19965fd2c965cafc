/*
 * Assembles a ProfileParamsViewModel from twenty-two injected providers. They cover the Google,
 * OK, VK and Facebook interactors, routing, the ProfileParamsReducer and
 * EditBusinessProfileReducer, and user, profile, photo gallery and business operations. They also
 * cover permissions, the event bus, modals, SMS and phone-call confirmation, and two analytics
 * objects. The constructor and create only store the providers. get() reads each provider in
 * parameter order, casts the value to the type at that slot and passes the values to
 * provideViewModel, which calls the view model constructor. Each get() therefore yields a new view
 * model, and the provider order must match the parameter order of provideViewModel.
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import app.permission.ReactivePermissionRequester;

import toast.Toaster;

import results.ResultHandler;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations;
import classifieds.yalla.features.auth.confirmation.sms.SmsConfirmationViewState;
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor;
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor;
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor;
import classifieds.yalla.features.auth.social.vk.VKInteractor;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.ProfileOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.my.business.BusinessProfileTracker;
import classifieds.yalla.features.profile.my.business.edit.EditBusinessProfileReducer;
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileParamsViewModelFactory implements Factory {
    /**
     * The four social-login interactors take the first four slots, in Google, OK, VK, Facebook
     * order.
     */
    private final Provider googleInteractorProvider;
    private final Provider okInteractorProvider;
    private final Provider vkInteractorProvider;
    private final Provider facebookInteractorProvider;
    private final Provider appRouterProvider;
    /**
     * Must yield a ProfileParamsReducer, the type that ProfileParamsReducerFactory builds anew on
     * each get().
     */
    private final Provider reducerProvider;
    private final Provider editBusinessReducerProvider;
    /**
     * Read as the Toaster, the eighth argument.
     */
    private final Provider featureProvider;
    private final Provider userStorageProvider;
    /**
     * Read as the ResultHandler, the tenth argument.
     */
    private final Provider interactorProvider;
    private final Provider profileOperationsProvider;
    private final Provider photogalleryOperationsProvider;
    private final Provider businessOperationsProvider;
    /**
     * Read as the BusinessProfileTracker, the fourteenth argument.
     */
    private final Provider businessDataProvider;
    /**
     * Read as the ReactivePermissionRequester, the fifteenth argument.
     */
    private final Provider settingsProvider;
    /**
     * Read as LocalizedResources, the sixteenth argument.
     */
    private final Provider storageProvider;
    private final Provider eventBusProvider;
    private final Provider modalOperationsProvider;
    /**
     * Read as the SmsConfirmationViewState, the nineteenth argument.
     */
    private final Provider smsConfirmationProvider;
    private final Provider phoneCallOperationsProvider;
    private final Provider authAnalyticsProvider;
    /**
     * Read last, so a failure in any of the earlier twenty-one providers means this one is never
     * called.
     */
    private final Provider profileAnalyticsProvider;

    /**
     * Stores the providers without calling them, so a provider that fails or yields the wrong type
     * surfaces only at get(). Swapping two constructor arguments still compiles, because every
     * parameter is a raw Provider.
     */
    public ProfileParamsViewModelFactory(Provider googleInteractorProvider, Provider okInteractorProvider, Provider vkInteractorProvider, Provider facebookInteractorProvider, Provider appRouterProvider, Provider reducerProvider, Provider editBusinessReducerProvider, Provider featureProvider, Provider userStorageProvider, Provider interactorProvider, Provider profileOperationsProvider, Provider photogalleryOperationsProvider, Provider businessOperationsProvider, Provider businessDataProvider, Provider settingsProvider, Provider storageProvider, Provider eventBusProvider, Provider modalOperationsProvider, Provider smsConfirmationProvider, Provider phoneCallOperationsProvider, Provider authAnalyticsProvider, Provider profileAnalyticsProvider) {
        this.googleInteractorProvider = googleInteractorProvider;
        this.okInteractorProvider = okInteractorProvider;
        this.vkInteractorProvider = vkInteractorProvider;
        this.facebookInteractorProvider = facebookInteractorProvider;
        this.appRouterProvider = appRouterProvider;
        this.reducerProvider = reducerProvider;
        this.editBusinessReducerProvider = editBusinessReducerProvider;
        this.featureProvider = featureProvider;
        this.userStorageProvider = userStorageProvider;
        this.interactorProvider = interactorProvider;
        this.profileOperationsProvider = profileOperationsProvider;
        this.photogalleryOperationsProvider = photogalleryOperationsProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.businessDataProvider = businessDataProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
        this.modalOperationsProvider = modalOperationsProvider;
        this.smsConfirmationProvider = smsConfirmationProvider;
        this.phoneCallOperationsProvider = phoneCallOperationsProvider;
        this.authAnalyticsProvider = authAnalyticsProvider;
        this.profileAnalyticsProvider = profileAnalyticsProvider;
    }

    /**
     * Forwards to the constructor unchanged, so the same parameter order applies.
     */
    public static ProfileParamsViewModelFactory create(Provider googleInteractorProvider, Provider okInteractorProvider, Provider vkInteractorProvider, Provider facebookInteractorProvider, Provider appRouterProvider, Provider reducerProvider, Provider editBusinessReducerProvider, Provider featureProvider, Provider userStorageProvider, Provider interactorProvider, Provider profileOperationsProvider, Provider photogalleryOperationsProvider, Provider businessOperationsProvider, Provider businessDataProvider, Provider settingsProvider, Provider storageProvider, Provider eventBusProvider, Provider modalOperationsProvider, Provider smsConfirmationProvider, Provider phoneCallOperationsProvider, Provider authAnalyticsProvider, Provider profileAnalyticsProvider) {
        return new ProfileParamsViewModelFactory(googleInteractorProvider, okInteractorProvider, vkInteractorProvider, facebookInteractorProvider, appRouterProvider, reducerProvider, editBusinessReducerProvider, featureProvider, userStorageProvider, interactorProvider, profileOperationsProvider, photogalleryOperationsProvider, businessOperationsProvider, businessDataProvider, settingsProvider, storageProvider, eventBusProvider, modalOperationsProvider, smsConfirmationProvider, phoneCallOperationsProvider, authAnalyticsProvider, profileAnalyticsProvider);
    }

    /**
     * Pass-through to the ProfileParamsViewModel constructor with typed parameters. Passing a
     * value of the wrong declared type here fails at compile time rather than through a cast at
     * run time.
     */
    public static ProfileParamsViewModel provideViewModel(GoogleAuthInteractor googleAuthInteractor, OKInteractor oKInteractor, VKInteractor vKInteractor, FacebookInteractor facebookInteractor, AppRouter appRouter, ProfileParamsReducer profileParamsReducer, EditBusinessProfileReducer editBusinessProfileReducer, Toaster toaster, UserStorage userStorage, ResultHandler resultHandler, ProfileOperations profileOperations, PhotogalleryOperations photogalleryOperations, BusinessOperations businessOperations, BusinessProfileTracker businessProfileTracker, ReactivePermissionRequester reactivePermissionRequester, LocalizedResources localizedResources, EventBus eventBus, ModalCommunicationOperations modalCommunicationOperations, SmsConfirmationViewState smsConfirmationViewState, PhoneCallConfirmationOperations phoneCallConfirmationOperations, AuthAnalytics authAnalytics, ProfileAnalytics profileAnalytics) {
        return new ProfileParamsViewModel(googleAuthInteractor, oKInteractor, vKInteractor, facebookInteractor, appRouter, profileParamsReducer, editBusinessProfileReducer, toaster, userStorage, resultHandler, profileOperations, photogalleryOperations, businessOperations, businessProfileTracker, reactivePermissionRequester, localizedResources, eventBus, modalCommunicationOperations, smsConfirmationViewState, phoneCallConfirmationOperations, authAnalytics, profileAnalytics);
    }

    @Override
    public ProfileParamsViewModel get() {
        // Providers are read strictly left to right, so the social interactors are resolved before
        // appRouterProvider, and profileAnalyticsProvider comes last. A failing cast stops the
        // chain, and no view model is created. Example: if featureProvider yielded a
        // ResultHandler, the Toaster cast throws after eight providers have been read, and the
        // fourteen providers after it are never called.
        return provideViewModel((GoogleAuthInteractor) googleInteractorProvider.get(), (OKInteractor) okInteractorProvider.get(), (VKInteractor) vkInteractorProvider.get(), (FacebookInteractor) facebookInteractorProvider.get(), (AppRouter) appRouterProvider.get(), (ProfileParamsReducer) reducerProvider.get(), (EditBusinessProfileReducer) editBusinessReducerProvider.get(), (Toaster) featureProvider.get(), (UserStorage) userStorageProvider.get(), (ResultHandler) interactorProvider.get(), (ProfileOperations) profileOperationsProvider.get(), (PhotogalleryOperations) photogalleryOperationsProvider.get(), (BusinessOperations) businessOperationsProvider.get(), (BusinessProfileTracker) businessDataProvider.get(), (ReactivePermissionRequester) settingsProvider.get(), (LocalizedResources) storageProvider.get(), (EventBus) eventBusProvider.get(), (ModalCommunicationOperations) modalOperationsProvider.get(), (SmsConfirmationViewState) smsConfirmationProvider.get(), (PhoneCallConfirmationOperations) phoneCallOperationsProvider.get(), (AuthAnalytics) authAnalyticsProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get());
    }
}
