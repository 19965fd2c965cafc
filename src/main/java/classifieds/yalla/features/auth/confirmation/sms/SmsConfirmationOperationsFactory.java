/*
 * Creates SmsConfirmationOperations from six raw dependency providers. create only wraps the
 * providers, and newInstance builds the object from values already resolved. get resolves every
 * provider in constructor order and passes the results to newInstance, so each get call constructs
 * a new SmsConfirmationOperations.
 */
package classifieds.yalla.features.auth.confirmation.sms;

import dispatchers.CoroutineDispatchers;

import app.factory.storage.TimerFormatter;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.features.profile.UserOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmsConfirmationOperationsFactory implements Factory {
    private final Provider apiManagerProvider;
    private final Provider userOperationsProvider;
    private final Provider authInteractorProvider;
    private final Provider eventBusProvider;
    /**
     * As the casts in get show, settingsProvider supplies the CoroutineDispatchers and
     * resourceProvider supplies the TimerFormatter. Which dependency a provider feeds is set by
     * its constructor position, not by its field name.
     */
    private final Provider settingsProvider;
    private final Provider resourceProvider;

    /**
     * Providers are stored strictly by position. Because the type is raw, passing two of them in
     * swapped order still compiles. The mistake appears only as a ClassCastException when get
     * casts the results.
     */
    public SmsConfirmationOperationsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.apiManagerProvider = provider;
        this.userOperationsProvider = provider2;
        this.authInteractorProvider = provider3;
        this.eventBusProvider = provider4;
        this.settingsProvider = provider5;
        this.resourceProvider = provider6;
    }

    public static SmsConfirmationOperationsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SmsConfirmationOperationsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SmsConfirmationOperations newInstance(APIManagerType aPIManagerType, UserOperations userOperations, AuthInteractor authInteractor, EventBus eventBus, CoroutineDispatchers coroutineDispatchers, TimerFormatter timerFormatter) {
        return new SmsConfirmationOperations(aPIManagerType, userOperations, authInteractor, eventBus, coroutineDispatchers, timerFormatter);
    }

    @Override
    public SmsConfirmationOperations get() {
        // The providers are called left to right, from apiManager to resource. If one throws or
        // returns an object of the wrong type, the later providers are not called and no
        // operations object is created.
        return newInstance((APIManagerType) this.apiManagerProvider.get(), (UserOperations) this.userOperationsProvider.get(), (AuthInteractor) this.authInteractorProvider.get(), (EventBus) this.eventBusProvider.get(), (CoroutineDispatchers) this.settingsProvider.get(), (TimerFormatter) this.resourceProvider.get());
    }
}
