package classifieds.yalla.features.forceupdate;

import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations;
import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage;
import classifieds.yalla.features.forceupdate.play.InAppUpdatesApiManager;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Assembles ForceUpdateViewModel from five dependencies. Field order matches the constructor and
 * provideViewModel parameters, and every get() builds a new view model.
 */
public final class ForceUpdateViewModelFactory implements c_2 {

    private final f_2 routerProvider;

    private final f_2 operationsProvider;

    /**
     * Despite its name, dependencyProvider supplies the UpdateBannerAnalytics passed as the third
     * argument.
     */
    private final f_2 dependencyProvider;

    private final f_2 managerProvider;

    private final f_2 storageProvider;

    public ForceUpdateViewModelFactory(f_2 routerProvider,
                                       f_2 operationsProvider,
                                       f_2 dependencyProvider,
                                       f_2 managerProvider,
                                       f_2 storageProvider) {
        this.routerProvider = routerProvider;
        this.operationsProvider = operationsProvider;
        this.dependencyProvider = dependencyProvider;
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
    }

    public static ForceUpdateViewModelFactory create(f_2 routerProvider,
                                                     f_2 operationsProvider,
                                                     f_2 dependencyProvider,
                                                     f_2 managerProvider,
                                                     f_2 storageProvider) {
        return new ForceUpdateViewModelFactory(routerProvider,
                                               operationsProvider,
                                               dependencyProvider,
                                               managerProvider,
                                               storageProvider);
    }

    /**
     * Callers that already hold the resolved dependencies can use this without a factory instance.
     * It always constructs a new view model.
     */
    public static ForceUpdateViewModel provideViewModel(AppRouter router,
                                                        ForceUpdateOperations operations,
                                                        UpdateBannerAnalytics analytics,
                                                        InAppUpdatesApiManager manager,
                                                        InAppUpdateStorage storage) {
        ForceUpdateViewModel instance = new ForceUpdateViewModel(router, operations, analytics, manager, storage);
        return instance;
    }

    @Override
    public ForceUpdateViewModel get() {
        // Every provider is resolved in argument order on each call. A wrong type from any of them
        // fails its cast with ClassCastException before construction starts.
        return provideViewModel((AppRouter) routerProvider.get(),
                                (ForceUpdateOperations) operationsProvider.get(),
                                (UpdateBannerAnalytics) dependencyProvider.get(),
                                (InAppUpdatesApiManager) managerProvider.get(),
                                (InAppUpdateStorage) storageProvider.get());
    }

}
