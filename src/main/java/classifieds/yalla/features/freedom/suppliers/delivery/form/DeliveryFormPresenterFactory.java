/*
 * Assembles DeliveryFormPresenter for injection from thirteen dependencies covering the event bus,
 * form mapping, operations and analytics, phone call confirmation, legal text, toasts, routing,
 * modal state reduction, localized resources, result handling, button actions and the clipboard.
 * The constructor and create store thirteen positional providers, and get pulls one value from
 * each in order, casts it, and passes them to newInstance. newInstance only forwards its arguments
 * to the presenter constructor, so each get call builds a new presenter.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form;

import results.ResultHandler;

import app.deeplink.action.ButtonActionHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.auth.confirmation.phone.PhoneCallConfirmationOperations;
import classifieds.yalla.features.auth.register.UserAgreementLegalTextBuilder;
import classifieds.yalla.features.modals.ModalCommunicationReducer;
import classifieds.yalla.shared.ClipboardHelper;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryFormPresenterFactory implements Factory {
    private final Provider eventBusProvider;
    /**
     * Yields DeliveryFormMapper, the same type DeliveryFormMapperFactory builds;
     * operationsProvider and analyticsProvider likewise yield the types built by
     * DeliveryFormOperationsFactory and DeliveryFormAnalyticsFactory.
     */
    private final Provider mapperProvider;
    private final Provider phoneCallOperationsProvider;
    private final Provider legalTextBuilderProvider;
    private final Provider operationsProvider;
    private final Provider analyticsProvider;
    /**
     * Several field names differ from what get casts them to: navigationProvider yields Toaster,
     * localStorageProvider yields LocalizedResources, and appSettingsProvider yields
     * ClipboardHelper.
     */
    private final Provider navigationProvider;
    private final Provider routerProvider;
    private final Provider reducerProvider;
    private final Provider localStorageProvider;
    private final Provider resultHandlerProvider;
    private final Provider buttonActionHandlerProvider;
    private final Provider appSettingsProvider;

    /**
     * Arguments must follow the order of the newInstance parameters, from EventBus first to
     * ClipboardHelper thirteenth; swapping two providers compiles because all are raw Provider,
     * but get then throws ClassCastException.
     */
    public DeliveryFormPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        this.eventBusProvider = provider;
        this.mapperProvider = provider2;
        this.phoneCallOperationsProvider = provider3;
        this.legalTextBuilderProvider = provider4;
        this.operationsProvider = provider5;
        this.analyticsProvider = provider6;
        this.navigationProvider = provider7;
        this.routerProvider = provider8;
        this.reducerProvider = provider9;
        this.localStorageProvider = provider10;
        this.resultHandlerProvider = provider11;
        this.buttonActionHandlerProvider = provider12;
        this.appSettingsProvider = provider13;
    }

    public static DeliveryFormPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11, Provider provider12, Provider provider13) {
        return new DeliveryFormPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Lets code build the presenter directly from concrete values without going through any
     * provider.
     */
    public static DeliveryFormPresenter newInstance(EventBus eventBus, DeliveryFormMapper deliveryFormMapper, PhoneCallConfirmationOperations phoneCallConfirmationOperations, UserAgreementLegalTextBuilder userAgreementLegalTextBuilder, DeliveryFormOperations deliveryFormOperations, DeliveryFormAnalytics deliveryFormAnalytics, Toaster toaster, AppRouter appRouter, ModalCommunicationReducer modalCommunicationReducer, LocalizedResources localizedResources, ResultHandler resultHandler, ButtonActionHandler buttonActionHandler, ClipboardHelper clipboardHelper) {
        return new DeliveryFormPresenter(eventBus, deliveryFormMapper, phoneCallConfirmationOperations, userAgreementLegalTextBuilder, deliveryFormOperations, deliveryFormAnalytics, toaster, appRouter, modalCommunicationReducer, localizedResources, resultHandler, buttonActionHandler, clipboardHelper);
    }

    @Override
    public DeliveryFormPresenter get() {
        // Each provider is read once per call, in parameter order, before the presenter
        // constructor runs, so a provider that throws stops construction and no presenter is
        // created.
        return newInstance((EventBus)eventBusProvider.get(), (DeliveryFormMapper)mapperProvider.get(), (PhoneCallConfirmationOperations)phoneCallOperationsProvider.get(), (UserAgreementLegalTextBuilder)legalTextBuilderProvider.get(), (DeliveryFormOperations)operationsProvider.get(), (DeliveryFormAnalytics)analyticsProvider.get(), (Toaster)navigationProvider.get(), (AppRouter)routerProvider.get(), (ModalCommunicationReducer)reducerProvider.get(), (LocalizedResources)localStorageProvider.get(), (ResultHandler)resultHandlerProvider.get(), (ButtonActionHandler)buttonActionHandlerProvider.get(), (ClipboardHelper)appSettingsProvider.get());
    }
}
