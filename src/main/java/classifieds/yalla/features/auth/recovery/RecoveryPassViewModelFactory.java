/*
 * Creates RecoveryPassViewModel from eight raw providers. create wraps them, and newInstance
 * constructs the view model from values the caller has already resolved. get resolves each
 * provider in constructor order, casts the results and delegates to newInstance, so each call
 * returns a new view model.
 */
package classifieds.yalla.features.auth.recovery;

import results.ResultHandler;

import app.auth.validation.AuthInputValidator;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecoveryPassViewModelFactory implements Factory {
    private final Provider authInteractorProvider;
    /**
     * By position, messageProvider yields the AuthInputValidator and storageProvider the
     * LocalizedResources. analyticsProvider yields the ResultHandler, navigationProvider the
     * AuthAnalytics and settingsProvider the Toaster.
     */
    private final Provider messageProvider;
    private final Provider storageProvider;
    private final Provider eventBusProvider;
    private final Provider routerProvider;
    private final Provider analyticsProvider;
    private final Provider navigationProvider;
    private final Provider settingsProvider;

    /**
     * Providers are kept strictly by argument order, which must match newInstance's parameter
     * order. For example, the sixth argument feeds the ResultHandler slot.
     */
    public RecoveryPassViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.authInteractorProvider = provider;
        this.messageProvider = provider2;
        this.storageProvider = provider3;
        this.eventBusProvider = provider4;
        this.routerProvider = provider5;
        this.analyticsProvider = provider6;
        this.navigationProvider = provider7;
        this.settingsProvider = provider8;
    }

    public static RecoveryPassViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new RecoveryPassViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static RecoveryPassViewModel newInstance(AuthInteractor authInteractor, AuthInputValidator authInputValidator, LocalizedResources localizedResources, EventBus eventBus, AppRouter appRouter, ResultHandler resultHandler, AuthAnalytics authAnalytics, Toaster toaster) {
        return new RecoveryPassViewModel(authInteractor, authInputValidator, localizedResources, eventBus, appRouter, resultHandler, authAnalytics, toaster);
    }

    @Override
    public RecoveryPassViewModel get() {
        // The providers are queried left to right. A provider that throws, or returns an object of
        // the wrong type, aborts the call with that exception before any view model is created.
        return newInstance((AuthInteractor) this.authInteractorProvider.get(), (AuthInputValidator) this.messageProvider.get(), (LocalizedResources) this.storageProvider.get(), (EventBus) this.eventBusProvider.get(), (AppRouter) this.routerProvider.get(), (ResultHandler) this.analyticsProvider.get(), (AuthAnalytics) this.navigationProvider.get(), (Toaster) this.settingsProvider.get());
    }
}
