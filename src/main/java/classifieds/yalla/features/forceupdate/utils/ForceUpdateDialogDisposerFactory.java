/*
 * Supplies ForceUpdateDialogDisposer through Dagger's Factory interface. It stores eight
 * providers. Each get() call takes one value from each provider and casts them to the router,
 * notificator, event bus, banner analytics, operations, in-app update manager, storage and
 * dispatchers. It passes them in that order to provideDisposer, which constructs a new disposer.
 * ForceUpdateOperations, InAppUpdatesApiManager and InAppUpdateStorage are the same types that
 * sibling factories build and that ForceUpdateViewModel also takes.
 */
package classifieds.yalla.features.forceupdate.utils;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.forceupdate.UpdateBannerAnalytics;
import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations;
import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage;
import classifieds.yalla.features.forceupdate.play.InAppUpdatesApiManager;
import classifieds.yalla.shared.experimental.notifications.Notificator;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpdateDialogDisposerFactory implements Factory {

    private final Provider routerProvider;

    /**
     * Must yield the Notificator passed second.
     */
    private final Provider notificatorProvider;

    /**
     * Must yield the EventBus passed third.
     */
    private final Provider eventBusProvider;

    /**
     * Must yield an UpdateBannerAnalytics; get() casts it for the disposer's fourth argument.
     */
    private final Provider controllerProvider;

    private final Provider operationsProvider;

    /**
     * Must yield the InAppUpdatesApiManager type that InAppUpdatesApiManagerFactory builds, passed
     * sixth.
     */
    private final Provider managerProvider;

    /**
     * Must yield an InAppUpdateStorage, passed seventh.
     */
    private final Provider storageProvider;

    /**
     * Must yield CoroutineDispatchers, the disposer's eighth and last argument.
     */
    private final Provider preferencesProvider;

    /**
     * All eight parameters share the raw Provider type, so their order is only checked when get()
     * casts. A swapped pair compiles and then throws ClassCastException on first use.
     */
    public ForceUpdateDialogDisposerFactory(Provider routerProvider,
                                            Provider notificatorProvider,
                                            Provider eventBusProvider,
                                            Provider controllerProvider,
                                            Provider operationsProvider,
                                            Provider managerProvider,
                                            Provider storageProvider,
                                            Provider preferencesProvider) {
        this.routerProvider = routerProvider;
        this.notificatorProvider = notificatorProvider;
        this.eventBusProvider = eventBusProvider;
        this.controllerProvider = controllerProvider;
        this.operationsProvider = operationsProvider;
        this.managerProvider = managerProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static form of the constructor, with the same eight-provider order; it returns a new factory
     * on each call.
     */
    public static ForceUpdateDialogDisposerFactory create(Provider routerProvider,
                                                          Provider notificatorProvider,
                                                          Provider eventBusProvider,
                                                          Provider controllerProvider,
                                                          Provider operationsProvider,
                                                          Provider managerProvider,
                                                          Provider storageProvider,
                                                          Provider preferencesProvider) {
        return new ForceUpdateDialogDisposerFactory(routerProvider,
                                                    notificatorProvider,
                                                    eventBusProvider,
                                                    controllerProvider,
                                                    operationsProvider,
                                                    managerProvider,
                                                    storageProvider,
                                                    preferencesProvider);
    }

    /**
     * Lets callers build a disposer from dependencies they have already resolved. The eight values
     * go to the constructor unchanged and in the same order.
     */
    public static ForceUpdateDialogDisposer provideDisposer(AppRouter router,
                                                            Notificator notificator,
                                                            EventBus eventBus,
                                                            UpdateBannerAnalytics analytics,
                                                            ForceUpdateOperations operations,
                                                            InAppUpdatesApiManager manager,
                                                            InAppUpdateStorage storage,
                                                            CoroutineDispatchers dispatchers) {
        ForceUpdateDialogDisposer instance = new ForceUpdateDialogDisposer(router,
                                                                           notificator,
                                                                           eventBus,
                                                                           analytics,
                                                                           operations,
                                                                           manager,
                                                                           storage,
                                                                           dispatchers);
        return instance;
    }

    @Override
    public ForceUpdateDialogDisposer get() {
        // Providers are queried left to right in parameter order. If a cast fails, the providers
        // before it have already been called, and the exception propagates without a disposer
        // being built.
        return provideDisposer((AppRouter) routerProvider.get(),
                               (Notificator) notificatorProvider.get(),
                               (EventBus) eventBusProvider.get(),
                               (UpdateBannerAnalytics) controllerProvider.get(),
                               (ForceUpdateOperations) operationsProvider.get(),
                               (InAppUpdatesApiManager) managerProvider.get(),
                               (InAppUpdateStorage) storageProvider.get(),
                               (CoroutineDispatchers) preferencesProvider.get());
    }

}
