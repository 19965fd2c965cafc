/*
 * Builds DeliveryMethodPresenter for injection from a toaster, the delivery form operations, the
 * router, DeliveryMethodOperations, delivery method analytics and connectivity. The six providers
 * are stored positionally; get reads each once in that order, casts it, and newInstance constructs
 * a new presenter per call.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method;

import toast.Toaster;

import classifieds.yalla.features.freedom.suppliers.delivery.form.DeliveryFormOperations;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryMethodPresenterFactory implements Factory {
    /**
     * Despite its name, this provider must yield a Toaster, the first presenter argument.
     */
    private final Provider eventBusProvider;
    /**
     * Yields the DeliveryFormOperations type built by DeliveryFormOperationsFactory, so the method
     * screen uses the same operations class as the form screen.
     */
    private final Provider formOperationsProvider;
    private final Provider routerProvider;
    /**
     * Yields the type that DeliveryMethodOperationsFactory builds.
     */
    private final Provider methodOperationsProvider;
    private final Provider repositoryProvider;
    /**
     * Must yield Connectivity, the last argument to the presenter.
     */
    private final Provider platformInfoProvider;

    public DeliveryMethodPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.eventBusProvider = provider;
        this.formOperationsProvider = provider2;
        this.routerProvider = provider3;
        this.methodOperationsProvider = provider4;
        // This provider must yield DeliveryMethodAnalytics, which DeliveryMethodAnalyticsFactory
        // produces.
        this.repositoryProvider = provider5;
        this.platformInfoProvider = provider6;
    }

    public static DeliveryMethodPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new DeliveryMethodPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static DeliveryMethodPresenter newInstance(Toaster toaster, DeliveryFormOperations deliveryFormOperations, AppRouter appRouter, DeliveryMethodOperations deliveryMethodOperations, DeliveryMethodAnalytics deliveryMethodAnalytics, Connectivity connectivity) {
        return new DeliveryMethodPresenter(toaster, deliveryFormOperations, appRouter, deliveryMethodOperations, deliveryMethodAnalytics, connectivity);
    }

    @Override
    public DeliveryMethodPresenter get() {
        // All providers are raw, so any provider bound to the wrong type is detected only here, as
        // a ClassCastException.
        return newInstance((Toaster)eventBusProvider.get(), (DeliveryFormOperations)formOperationsProvider.get(), (AppRouter)routerProvider.get(), (DeliveryMethodOperations)methodOperationsProvider.get(), (DeliveryMethodAnalytics)repositoryProvider.get(), (Connectivity)platformInfoProvider.get());
    }
}
