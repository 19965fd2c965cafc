package classifieds.yalla.features.freedom.suppliers.delivery.method;

import ui.Toaster;

import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormOperations;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Factory;
import di.Provider2;

/**
 * Builds DeliveryMethodPresenter. It takes DeliveryFormOperations from the form package, so this
 * screen depends on the form's operations type.
 */
public final class DeliveryMethodPresenterFactory implements Factory {
    private final Provider2 eventBusProvider;
    private final Provider2 formOperationsProvider;
    private final Provider2 routerProvider;
    private final Provider2 methodOperationsProvider;
    private final Provider2 repositoryProvider;
    private final Provider2 platformInfoProvider;

    /**
     * The position order is Toaster, DeliveryFormOperations, AppRouter, DeliveryMethodOperations,
     * DeliveryMethodAnalytics, Connectivity. The field names do not indicate these types.
     */
    public DeliveryMethodPresenterFactory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        // This provider must yield a Toaster, as get casts it to one.
        this.eventBusProvider = provider;
        this.formOperationsProvider = provider2;
        this.routerProvider = provider3;
        this.methodOperationsProvider = provider4;
        // This provider must yield DeliveryMethodAnalytics, which DeliveryMethodRepositoryFactory
        // produces.
        this.repositoryProvider = provider5;
        this.platformInfoProvider = provider6;
    }

    public static DeliveryMethodPresenterFactory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        return new DeliveryMethodPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static DeliveryMethodPresenter newInstance(Toaster toaster, DeliveryFormOperations deliveryFormOperations, AppRouter appRouter, DeliveryMethodOperations deliveryMethodOperations, DeliveryMethodAnalytics deliveryMethodAnalytics, Connectivity connectivity) {
        return new DeliveryMethodPresenter(toaster, deliveryFormOperations, appRouter, deliveryMethodOperations, deliveryMethodAnalytics, connectivity);
    }

    @Override
    public DeliveryMethodPresenter get() {
        // A type mismatch at any position throws ClassCastException here.
        return newInstance((Toaster)eventBusProvider.get(), (DeliveryFormOperations)formOperationsProvider.get(), (AppRouter)routerProvider.get(), (DeliveryMethodOperations)methodOperationsProvider.get(), (DeliveryMethodAnalytics)repositoryProvider.get(), (Connectivity)platformInfoProvider.get());
    }
}
