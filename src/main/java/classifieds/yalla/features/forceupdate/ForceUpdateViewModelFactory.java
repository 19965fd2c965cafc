/*
 * Supplies ForceUpdateViewModel instances through Dagger's Factory interface. The five providers
 * are stored at construction. Each get() call pulls one value from every provider, casts it and
 * hands the values to provideViewModel, which builds a new view model. The static provideViewModel
 * also lets callers build one directly from dependencies they already have, without going through
 * the providers.
 */
package classifieds.yalla.features.forceupdate;

import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations;
import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage;
import classifieds.yalla.features.forceupdate.play.InAppUpdatesApiManager;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpdateViewModelFactory implements Factory {

    private final Provider routerProvider;

    private final Provider operationsProvider;

    /**
     * Must yield an UpdateBannerAnalytics; get() casts it to that type and passes it as the view
     * model's third argument.
     */
    private final Provider dependencyProvider;

    private final Provider managerProvider;

    private final Provider storageProvider;

    public ForceUpdateViewModelFactory(Provider routerProvider,
                                       Provider operationsProvider,
                                       Provider dependencyProvider,
                                       Provider managerProvider,
                                       Provider storageProvider) {
        this.routerProvider = routerProvider;
        this.operationsProvider = operationsProvider;
        this.dependencyProvider = dependencyProvider;
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Static counterpart of the constructor: it keeps no state of its own and returns a new
     * factory on each call, with the providers in the same order.
     */
    public static ForceUpdateViewModelFactory create(Provider routerProvider,
                                                     Provider operationsProvider,
                                                     Provider dependencyProvider,
                                                     Provider managerProvider,
                                                     Provider storageProvider) {
        return new ForceUpdateViewModelFactory(routerProvider,
                                               operationsProvider,
                                               dependencyProvider,
                                               managerProvider,
                                               storageProvider);
    }

    public static ForceUpdateViewModel provideViewModel(AppRouter router,
                                                        ForceUpdateOperations operations,
                                                        UpdateBannerAnalytics analytics,
                                                        InAppUpdatesApiManager manager,
                                                        InAppUpdateStorage storage) {
        return new ForceUpdateViewModel(router, operations, analytics, manager, storage);
    }

    @Override
    public ForceUpdateViewModel get() {
        // Java evaluates arguments left to right, so the router provider is queried first and the
        // storage provider last; a provider that yields the wrong type fails here with
        // ClassCastException before any view model is built.
        return provideViewModel((AppRouter) routerProvider.get(),
                                (ForceUpdateOperations) operationsProvider.get(),
                                (UpdateBannerAnalytics) dependencyProvider.get(),
                                (InAppUpdatesApiManager) managerProvider.get(),
                                (InAppUpdateStorage) storageProvider.get());
    }

}
