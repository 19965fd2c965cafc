/*
 * Creates SmsConfirmationPresenter from ten raw dependency providers. create wraps the providers,
 * and newInstance builds a presenter from values the caller already holds. get pulls one value
 * from each provider, casts it to the matching constructor parameter type and hands the ten values
 * to newInstance, so each get call yields a new presenter.
 */
package classifieds.yalla.features.auth.confirmation.sms;

import results.ResultHandler;

import app.bonuses.poland.PolandBonusChecker;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmsConfirmationPresenterFactory implements Factory {
    private final Provider routerProvider;
    private final Provider operationsProvider;
    private final Provider phoneOperationsProvider;
    private final Provider analyticsProvider;
    /**
     * The fields hold these values by constructor position: stateProvider yields the ResultHandler
     * and viewStateProvider the SmsConfirmationViewState. navigationProvider yields the
     * PolandBonusChecker, storageProvider the Toaster and sharedStorageProvider the
     * LocalizedResources.
     */
    private final Provider stateProvider;
    private final Provider viewStateProvider;
    private final Provider navigationProvider;
    private final Provider storageProvider;
    private final Provider sharedStorageProvider;
    private final Provider eventBusProvider;

    /**
     * The tenth argument becomes eventBusProvider. Each position here must line up with the same
     * position in newInstance, or get fails with a ClassCastException.
     */
    public SmsConfirmationPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.routerProvider = provider;
        this.operationsProvider = provider2;
        this.phoneOperationsProvider = provider3;
        this.analyticsProvider = provider4;
        this.stateProvider = provider5;
        this.viewStateProvider = provider6;
        this.navigationProvider = provider7;
        this.storageProvider = provider8;
        this.sharedStorageProvider = provider9;
        this.eventBusProvider = provider10;
    }

    public static SmsConfirmationPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        return new SmsConfirmationPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * This static builder lets callers that already hold the ten dependencies construct a
     * presenter without going through providers. Its argument order is the presenter constructor's
     * order.
     */
    public static SmsConfirmationPresenter newInstance(AppRouter appRouter, SmsConfirmationOperations smsConfirmationOperations, PhoneCallConfirmationOperations phoneCallConfirmationOperations, AuthAnalytics authAnalytics, ResultHandler resultHandler, SmsConfirmationViewState smsConfirmationViewState, PolandBonusChecker polandBonusChecker, Toaster toaster, LocalizedResources localizedResources, EventBus eventBus) {
        return new SmsConfirmationPresenter(appRouter, smsConfirmationOperations, phoneCallConfirmationOperations, authAnalytics, resultHandler, smsConfirmationViewState, polandBonusChecker, toaster, localizedResources, eventBus);
    }

    @Override
    public SmsConfirmationPresenter get() {
        // The ten casts run in argument order. A provider that throws stops the call before any
        // presenter exists. For example, if storageProvider returned a LocalizedResources, the
        // Toaster cast would throw here.
        return newInstance((AppRouter) this.routerProvider.get(), (SmsConfirmationOperations) this.operationsProvider.get(), (PhoneCallConfirmationOperations) this.phoneOperationsProvider.get(), (AuthAnalytics) this.analyticsProvider.get(), (ResultHandler) this.stateProvider.get(), (SmsConfirmationViewState) this.viewStateProvider.get(), (PolandBonusChecker) this.navigationProvider.get(), (Toaster) this.storageProvider.get(), (LocalizedResources) this.sharedStorageProvider.get(), (EventBus) this.eventBusProvider.get());
    }
}
