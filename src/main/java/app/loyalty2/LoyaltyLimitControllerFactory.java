/*
 * Builds LoyaltyLimitController instances for Dagger. The four providers are held in fields, and
 * each get() call takes one value from each, casts it to the matching constructor parameter type
 * and passes them to newPresenter. Each call therefore returns a new controller.
 */
package app.loyalty2;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

public final class LoyaltyLimitControllerFactory implements Factory<LoyaltyLimitController> {
    private final Provider interactorProvider;
    private final Provider routerProvider;
    /**
     * This provider supplies the LocalizedResources argument, and configProvider supplies the
     * Toaster, as the casts in get() show.
     */
    private final Provider storageProvider;
    private final Provider configProvider;

    public LoyaltyLimitControllerFactory(Provider interactorProvider, Provider routerProvider, Provider storageProvider, Provider configProvider) {
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
    }

    public static LoyaltyLimitControllerFactory create(Provider interactorProvider, Provider routerProvider, Provider storageProvider, Provider configProvider) {
        return new LoyaltyLimitControllerFactory(interactorProvider, routerProvider, storageProvider, configProvider);
    }

    /**
     * Builds a controller straight from ready values without touching the providers; get() also
     * goes through here.
     */
    public static LoyaltyLimitController newPresenter(ResultHandler interactor, AppRouter router, LocalizedResources stringResStorage, Toaster toaster) {
        return new LoyaltyLimitController(interactor, router, stringResStorage, toaster);
    }

    @Override
    public LoyaltyLimitController get() {
        // The providers are raw, so each value is cast. A provider returning the wrong type fails
        // here with ClassCastException, not when the factory is constructed.
        return newPresenter((ResultHandler) interactorProvider.get(), (AppRouter) routerProvider.get(), (LocalizedResources) storageProvider.get(), (Toaster) configProvider.get());
    }
}
