package classifieds.yalla.features.auth.recovery;

import result.ResultHandler;

import app.auth.validation.AuthInputValidator;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

public final class RecoveryPassViewModelFactory implements c_2 {
    private final f_2 authInteractorProvider;
    private final f_2 messageProvider;
    private final f_2 storageProvider;
    private final f_2 eventBusProvider;
    private final f_2 routerProvider;
    private final f_2 analyticsProvider;
    private final f_2 navigationProvider;
    private final f_2 settingsProvider;

    /**
     * Provider n fills the n-th argument of RecoveryPassViewModel. Going by get(), messageProvider
     * yields the AuthInputValidator and analyticsProvider the ResultHandler. Likewise
     * navigationProvider yields the AuthAnalytics and settingsProvider the Toaster.
     */
    public RecoveryPassViewModelFactory(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4, f_2 provider5, f_2 provider6, f_2 provider7, f_2 provider8) {
        this.authInteractorProvider = provider;
        this.messageProvider = provider2;
        this.storageProvider = provider3;
        this.eventBusProvider = provider4;
        this.routerProvider = provider5;
        this.analyticsProvider = provider6;
        this.navigationProvider = provider7;
        this.settingsProvider = provider8;
    }

    public static RecoveryPassViewModelFactory create(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4, f_2 provider5, f_2 provider6, f_2 provider7, f_2 provider8) {
        return new RecoveryPassViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static RecoveryPassViewModel newInstance(AuthInteractor authInteractor, AuthInputValidator authInputValidator, LocalizedResources localizedResources, EventBus eventBus, AppRouter appRouter, ResultHandler resultHandler, AuthAnalytics authAnalytics, Toaster toaster) {
        return new RecoveryPassViewModel(authInteractor, authInputValidator, localizedResources, eventBus, appRouter, resultHandler, authAnalytics, toaster);
    }

    @Override
    public RecoveryPassViewModel get() {
        // The casts are checked only at runtime, so a provider wired to the wrong position
        // compiles and then throws ClassCastException on the first get(). All eight providers are
        // queried again on each call.
        return newInstance((AuthInteractor) this.authInteractorProvider.get(), (AuthInputValidator) this.messageProvider.get(), (LocalizedResources) this.storageProvider.get(), (EventBus) this.eventBusProvider.get(), (AppRouter) this.routerProvider.get(), (ResultHandler) this.analyticsProvider.get(), (AuthAnalytics) this.navigationProvider.get(), (Toaster) this.settingsProvider.get());
    }
}
