/*
 * Creates LoginTabViewModel from seventeen raw providers covering social sign-in interactors,
 * resources, country and modal handling, auth, validation, events, analytics, routing, results,
 * toasts and dispatchers. create only wraps the providers, and newInstance builds the view model
 * from resolved values. get resolves every provider in order and delegates to newInstance, so each
 * get call produces a new view model with one fresh lookup per provider.
 */
package classifieds.yalla.features.auth.login;

import results.ResultHandler;

import app.auth.validation.AuthInputValidator;

import app.bonuses.poland.PolandBonusChecker;

import dispatchers.CoroutineDispatchers;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor;
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor;
import classifieds.yalla.features.auth.social.google.GoogleSavePasswordInteractor;
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor;
import classifieds.yalla.features.auth.social.vk.VKInteractor;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginTabViewModelFactory implements Factory {
    private final Provider googleInteractorProvider;
    private final Provider okInteractorProvider;
    private final Provider vkInteractorProvider;
    private final Provider facebookInteractorProvider;
    private final Provider googleSavePasswordInteractorProvider;
    /**
     * Several field names differ from what get casts their values to. storageProvider yields
     * LocalizedResources and messageProvider yields AuthInputValidator. resourceProvider yields
     * PolandBonusChecker, bundleProvider yields ResultHandler, navigationProvider yields Toaster
     * and settingsProvider yields CoroutineDispatchers.
     */
    private final Provider storageProvider;
    private final Provider countryManagerProvider;
    private final Provider modalOperationsProvider;
    private final Provider authInteractorProvider;
    private final Provider messageProvider;
    private final Provider resourceProvider;
    private final Provider eventBusProvider;
    private final Provider analyticsProvider;
    private final Provider routerProvider;
    private final Provider bundleProvider;
    private final Provider navigationProvider;
    private final Provider settingsProvider;

    /**
     * Argument n is stored in the field that get passes as parameter n of newInstance. For
     * example, provider10 lands in messageProvider, which get casts to AuthInputValidator, the
     * tenth newInstance parameter. With raw types the compiler cannot catch a shifted argument, so
     * one misplaced provider produces a ClassCastException on the first get. A provider that is
     * never read surfaces only then, not at construction.
     */
    public LoginTabViewModelFactory(Provider provider, Provider provider2,
                                    Provider provider3, Provider provider4,
                                    Provider provider5, Provider provider6,
                                    Provider provider7, Provider provider8,
                                    Provider provider9, Provider provider10,
                                    Provider provider11, Provider provider12,
                                    Provider provider13, Provider provider14,
                                    Provider provider15, Provider provider16,
                                    Provider provider17) {
        this.googleInteractorProvider = provider;
        this.okInteractorProvider = provider2;
        this.vkInteractorProvider = provider3;
        this.facebookInteractorProvider = provider4;
        this.googleSavePasswordInteractorProvider = provider5;
        this.storageProvider = provider6;
        this.countryManagerProvider = provider7;
        this.modalOperationsProvider = provider8;
        this.authInteractorProvider = provider9;
        this.messageProvider = provider10;
        this.resourceProvider = provider11;
        this.eventBusProvider = provider12;
        this.analyticsProvider = provider13;
        this.routerProvider = provider14;
        this.bundleProvider = provider15;
        this.navigationProvider = provider16;
        this.settingsProvider = provider17;
    }

    /**
     * The parameter order is identical to the constructor's, so any code that calls create must
     * follow the same seventeen-slot sequence, from the Google interactor through the dispatchers.
     */
    public static LoginTabViewModelFactory create(Provider provider, Provider provider2,
                                                  Provider provider3, Provider provider4,
                                                  Provider provider5, Provider provider6,
                                                  Provider provider7, Provider provider8,
                                                  Provider provider9, Provider provider10,
                                                  Provider provider11, Provider provider12,
                                                  Provider provider13, Provider provider14,
                                                  Provider provider15, Provider provider16,
                                                  Provider provider17) {
        return new LoginTabViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17);
    }

    /**
     * Lets a caller that already holds every dependency build the view model directly, bypassing
     * providers. The order is Google, OK, VK, Facebook, Google password saving, then resources,
     * country, modals, auth, validator, bonus checker, event bus, analytics, router, result
     * handler, toaster and dispatchers.
     */
    public static LoginTabViewModel newInstance(GoogleAuthInteractor googleAuthInteractor, OKInteractor okInteractor,
                                                VKInteractor vkInteractor, FacebookInteractor facebookInteractor,
                                                GoogleSavePasswordInteractor googleSavePasswordInteractor, LocalizedResources localizedResources,
                                                CountryManager countryManager, ModalCommunicationOperations modalCommunicationOperations,
                                                AuthInteractor authInteractor, AuthInputValidator authInputValidator,
                                                PolandBonusChecker polandBonusChecker, EventBus eventBus, AuthAnalytics authAnalytics,
                                                AppRouter appRouter, ResultHandler resultHandler, Toaster toaster,
                                                CoroutineDispatchers coroutineDispatchers) {
        return new LoginTabViewModel(googleAuthInteractor, okInteractor, vkInteractor, facebookInteractor, googleSavePasswordInteractor, localizedResources, countryManager, modalCommunicationOperations, authInteractor, authInputValidator, polandBonusChecker, eventBus, authAnalytics, appRouter, resultHandler, toaster, coroutineDispatchers);
    }

    @Override
    public LoginTabViewModel get() {
        // Provider calls run left to right, from googleInteractorProvider to settingsProvider. If
        // any of them throws or returns an object of another type, evaluation stops there and
        // later providers are not called. A partly built view model never escapes; the exception
        // propagates to the caller of get.
        return newInstance((GoogleAuthInteractor) this.googleInteractorProvider.get(), (OKInteractor) this.okInteractorProvider.get(), (VKInteractor) this.vkInteractorProvider.get(), (FacebookInteractor) this.facebookInteractorProvider.get(), (GoogleSavePasswordInteractor) this.googleSavePasswordInteractorProvider.get(), (LocalizedResources) this.storageProvider.get(), (CountryManager) this.countryManagerProvider.get(), (ModalCommunicationOperations) this.modalOperationsProvider.get(), (AuthInteractor) this.authInteractorProvider.get(), (AuthInputValidator) this.messageProvider.get(), (PolandBonusChecker) this.resourceProvider.get(), (EventBus) this.eventBusProvider.get(), (AuthAnalytics) this.analyticsProvider.get(), (AppRouter) this.routerProvider.get(), (ResultHandler) this.bundleProvider.get(), (Toaster) this.navigationProvider.get(), (CoroutineDispatchers) this.settingsProvider.get());
    }
}
