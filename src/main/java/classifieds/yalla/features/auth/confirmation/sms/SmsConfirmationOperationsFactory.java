package classifieds.yalla.features.auth.confirmation.sms;

import coroutines.CoroutineDispatchers;

import app.factory.storage.TimerFormatter;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.features.profile.UserOperations;

import qb.c_2;
import qb.f_2;

public final class SmsConfirmationOperationsFactory implements c_2 {
    private final f_2 apiManagerProvider;
    private final f_2 userOperationsProvider;
    private final f_2 authInteractorProvider;
    private final f_2 eventBusProvider;
    private final f_2 settingsProvider;
    private final f_2 resourceProvider;

    /**
     * Provider n fills the n-th argument of SmsConfirmationOperations, because get() passes the
     * fields in this order. Adding a dependency means keeping the constructor, create, newInstance
     * and get() in the same order.
     */
    public SmsConfirmationOperationsFactory(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4, f_2 provider5, f_2 provider6) {
        this.apiManagerProvider = provider;
        this.userOperationsProvider = provider2;
        this.authInteractorProvider = provider3;
        this.eventBusProvider = provider4;
        this.settingsProvider = provider5;
        this.resourceProvider = provider6;
    }

    public static SmsConfirmationOperationsFactory create(f_2 provider, f_2 provider2, f_2 provider3, f_2 provider4, f_2 provider5, f_2 provider6) {
        return new SmsConfirmationOperationsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SmsConfirmationOperations newInstance(APIManagerType aPIManagerType, UserOperations userOperations, AuthInteractor authInteractor, EventBus eventBus, CoroutineDispatchers coroutineDispatchers, TimerFormatter timerFormatter) {
        return new SmsConfirmationOperations(aPIManagerType, userOperations, authInteractor, eventBus, coroutineDispatchers, timerFormatter);
    }

    @Override
    public SmsConfirmationOperations get() {
        // Each cast is checked only at runtime. Going by the casts, settingsProvider yields the
        // CoroutineDispatchers and resourceProvider the TimerFormatter. Swapping two providers in
        // create still compiles but throws ClassCastException on the first get().
        return newInstance((APIManagerType) this.apiManagerProvider.get(), (UserOperations) this.userOperationsProvider.get(), (AuthInteractor) this.authInteractorProvider.get(), (EventBus) this.eventBusProvider.get(), (CoroutineDispatchers) this.settingsProvider.get(), (TimerFormatter) this.resourceProvider.get());
    }
}
