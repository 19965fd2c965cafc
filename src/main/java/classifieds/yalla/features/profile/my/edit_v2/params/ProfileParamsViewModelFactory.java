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

import qb.c_2;
import qb.f_2;

/**
 * Builds a ProfileParamsViewModel from twenty-two providers. Every get() resolves all of them
 * again, so any reuse of instances depends on how each provider is scoped.
 */
public final class ProfileParamsViewModelFactory implements c_2 {
    private final f_2 googleInteractorProvider;
    private final f_2 okInteractorProvider;
    private final f_2 vkInteractorProvider;
    private final f_2 facebookInteractorProvider;
    private final f_2 appRouterProvider;
    private final f_2 reducerProvider;
    private final f_2 editBusinessReducerProvider;
    private final f_2 featureProvider;
    private final f_2 userStorageProvider;
    private final f_2 interactorProvider;
    private final f_2 profileOperationsProvider;
    private final f_2 photogalleryOperationsProvider;
    private final f_2 businessOperationsProvider;
    private final f_2 businessDataProvider;
    private final f_2 settingsProvider;
    private final f_2 storageProvider;
    private final f_2 eventBusProvider;
    private final f_2 modalOperationsProvider;
    private final f_2 smsConfirmationProvider;
    private final f_2 phoneCallOperationsProvider;
    private final f_2 authAnalyticsProvider;
    private final f_2 profileAnalyticsProvider;

    public ProfileParamsViewModelFactory(f_2 googleInteractorProvider, f_2 okInteractorProvider, f_2 vkInteractorProvider, f_2 facebookInteractorProvider, f_2 appRouterProvider, f_2 reducerProvider, f_2 editBusinessReducerProvider, f_2 featureProvider, f_2 userStorageProvider, f_2 interactorProvider, f_2 profileOperationsProvider, f_2 photogalleryOperationsProvider, f_2 businessOperationsProvider, f_2 businessDataProvider, f_2 settingsProvider, f_2 storageProvider, f_2 eventBusProvider, f_2 modalOperationsProvider, f_2 smsConfirmationProvider, f_2 phoneCallOperationsProvider, f_2 authAnalyticsProvider, f_2 profileAnalyticsProvider) {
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
     * The argument order here, in the constructor and in provideViewModel must stay aligned. A
     * mismatch is only caught when get() casts.
     */
    public static ProfileParamsViewModelFactory create(f_2 googleInteractorProvider, f_2 okInteractorProvider, f_2 vkInteractorProvider, f_2 facebookInteractorProvider, f_2 appRouterProvider, f_2 reducerProvider, f_2 editBusinessReducerProvider, f_2 featureProvider, f_2 userStorageProvider, f_2 interactorProvider, f_2 profileOperationsProvider, f_2 photogalleryOperationsProvider, f_2 businessOperationsProvider, f_2 businessDataProvider, f_2 settingsProvider, f_2 storageProvider, f_2 eventBusProvider, f_2 modalOperationsProvider, f_2 smsConfirmationProvider, f_2 phoneCallOperationsProvider, f_2 authAnalyticsProvider, f_2 profileAnalyticsProvider) {
        return new ProfileParamsViewModelFactory(googleInteractorProvider, okInteractorProvider, vkInteractorProvider, facebookInteractorProvider, appRouterProvider, reducerProvider, editBusinessReducerProvider, featureProvider, userStorageProvider, interactorProvider, profileOperationsProvider, photogalleryOperationsProvider, businessOperationsProvider, businessDataProvider, settingsProvider, storageProvider, eventBusProvider, modalOperationsProvider, smsConfirmationProvider, phoneCallOperationsProvider, authAnalyticsProvider, profileAnalyticsProvider);
    }

    /**
     * Static, so the view model can be assembled from plain instances without providers.
     */
    public static ProfileParamsViewModel provideViewModel(GoogleAuthInteractor googleAuthInteractor, OKInteractor oKInteractor, VKInteractor vKInteractor, FacebookInteractor facebookInteractor, AppRouter appRouter, ProfileParamsReducer profileParamsReducer, EditBusinessProfileReducer editBusinessProfileReducer, Toaster toaster, UserStorage userStorage, ResultHandler resultHandler, ProfileOperations profileOperations, PhotogalleryOperations photogalleryOperations, BusinessOperations businessOperations, BusinessProfileTracker businessProfileTracker, ReactivePermissionRequester reactivePermissionRequester, LocalizedResources localizedResources, EventBus eventBus, ModalCommunicationOperations modalCommunicationOperations, SmsConfirmationViewState smsConfirmationViewState, PhoneCallConfirmationOperations phoneCallConfirmationOperations, AuthAnalytics authAnalytics, ProfileAnalytics profileAnalytics) {
        return new ProfileParamsViewModel(googleAuthInteractor, oKInteractor, vKInteractor, facebookInteractor, appRouter, profileParamsReducer, editBusinessProfileReducer, toaster, userStorage, resultHandler, profileOperations, photogalleryOperations, businessOperations, businessProfileTracker, reactivePermissionRequester, localizedResources, eventBus, modalCommunicationOperations, smsConfirmationViewState, phoneCallConfirmationOperations, authAnalytics, profileAnalytics);
    }

    /**
     * Casts go by slot, and several field names do not match the type they supply. featureProvider
     * gives the Toaster, interactorProvider the ResultHandler, businessDataProvider the
     * BusinessProfileTracker, settingsProvider the ReactivePermissionRequester and storageProvider
     * the LocalizedResources. Binding a provider to the wrong slot fails here with
     * ClassCastException.
     */
    @Override
    public ProfileParamsViewModel get() {
        return provideViewModel((GoogleAuthInteractor) googleInteractorProvider.get(), (OKInteractor) okInteractorProvider.get(), (VKInteractor) vkInteractorProvider.get(), (FacebookInteractor) facebookInteractorProvider.get(), (AppRouter) appRouterProvider.get(), (ProfileParamsReducer) reducerProvider.get(), (EditBusinessProfileReducer) editBusinessReducerProvider.get(), (Toaster) featureProvider.get(), (UserStorage) userStorageProvider.get(), (ResultHandler) interactorProvider.get(), (ProfileOperations) profileOperationsProvider.get(), (PhotogalleryOperations) photogalleryOperationsProvider.get(), (BusinessOperations) businessOperationsProvider.get(), (BusinessProfileTracker) businessDataProvider.get(), (ReactivePermissionRequester) settingsProvider.get(), (LocalizedResources) storageProvider.get(), (EventBus) eventBusProvider.get(), (ModalCommunicationOperations) modalOperationsProvider.get(), (SmsConfirmationViewState) smsConfirmationProvider.get(), (PhoneCallConfirmationOperations) phoneCallOperationsProvider.get(), (AuthAnalytics) authAnalyticsProvider.get(), (ProfileAnalytics) profileAnalyticsProvider.get());
    }
}
