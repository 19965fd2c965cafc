/*
 * Supplies SellerProfilePresenter instances for dependency injection. The factory holds sixteen
 * providers. Each get() call pulls one value from every provider, casts it to the type the
 * presenter constructor expects and passes all sixteen in order to createPresenter, which calls
 * the constructor directly. The static newInstance builds the factory from the providers, and
 * createPresenter can also be called with dependencies already in hand. No dependency is cached
 * here, so each presenter gets whatever its providers return at the moment of creation.
 */
package classifieds.yalla.features.profile.seller;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.messenger.block_user.BlockUserOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.profile.ProfileOperations;
import classifieds.yalla.features.profile.UserOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.profile.photogallery.PhotogalleryOperations;
import classifieds.yalla.profile_presentation.analytics.ProfileAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import toast.Toaster;

public final class SellerProfilePresenterFactory implements Factory {
    /**
     * Despite its name, this provider feeds the Toaster, the presenter's first argument; get()
     * matches fields to constructor parameters by position, not by name.
     */
    private final Provider businessProvider;

    private final Provider coroutineDispatchersProvider;

    private final Provider blockUserOperationsProvider;

    private final Provider resultHandlerProvider;

    private final Provider userStorageProvider;

    private final Provider modalOperationsProvider;

    /**
     * Supplies the SellerStatusHolder; when it is backed by SellerStatusHolderFactory, each call
     * yields a fresh holder whose status starts null.
     */
    private final Provider statusHolderProvider;

    private final Provider profileOperationsProvider;

    private final Provider businessOperationsProvider;

    private final Provider photogalleryOperationsProvider;

    private final Provider eventBusProvider;

    private final Provider routerProvider;

    private final Provider countryManagerProvider;

    private final Provider userOperationsProvider;

    private final Provider analyticsProvider;

    private final Provider resourcesProvider;

    /**
     * Only stores the providers; no provider is called until get(), so building the factory
     * resolves no dependency.
     */
    public SellerProfilePresenterFactory(final Provider businessProvider,
            final Provider coroutineDispatchersProvider, final Provider blockUserOperationsProvider,
            final Provider resultHandlerProvider, final Provider userStorageProvider,
            final Provider modalOperationsProvider, final Provider statusHolderProvider,
            final Provider profileOperationsProvider,
            final Provider businessOperationsProvider, final Provider photogalleryOperationsProvider,
            final Provider eventBusProvider, final Provider routerProvider,
            final Provider countryManagerProvider, final Provider userOperationsProvider,
            final Provider analyticsProvider, final Provider resourcesProvider) {

        this.businessProvider = businessProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.blockUserOperationsProvider = blockUserOperationsProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.userStorageProvider = userStorageProvider;
        this.modalOperationsProvider = modalOperationsProvider;
        this.statusHolderProvider = statusHolderProvider;
        this.profileOperationsProvider = profileOperationsProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.photogalleryOperationsProvider = photogalleryOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.routerProvider = routerProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.userOperationsProvider = userOperationsProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static equivalent of the constructor, taking the sixteen providers in the same order.
     */
    public static SellerProfilePresenterFactory newInstance(final Provider businessProvider,
            final Provider coroutineDispatchersProvider, final Provider blockUserOperationsProvider,
            final Provider resultHandlerProvider, final Provider userStorageProvider,
            final Provider modalOperationsProvider, final Provider statusHolderProvider,
            final Provider profileOperationsProvider,
            final Provider businessOperationsProvider, final Provider photogalleryOperationsProvider,
            final Provider eventBusProvider, final Provider routerProvider,
            final Provider countryManagerProvider, final Provider userOperationsProvider,
            final Provider analyticsProvider, final Provider resourcesProvider) {

        return new SellerProfilePresenterFactory(businessProvider,coroutineDispatchersProvider,blockUserOperationsProvider,resultHandlerProvider,userStorageProvider,modalOperationsProvider,statusHolderProvider,profileOperationsProvider,businessOperationsProvider,photogalleryOperationsProvider,eventBusProvider,routerProvider,countryManagerProvider,userOperationsProvider,analyticsProvider,resourcesProvider);
    }

    /**
     * Passes all sixteen dependencies to the presenter constructor unchanged and in the order
     * received; each has a distinct type, so the argument order here is fixed by the constructor
     * signature.
     */
    public static SellerProfilePresenter createPresenter(final Toaster toaster,
            final CoroutineDispatchers dispatchers, final BlockUserOperations blockUserOperations,
            final ResultHandler resultHandler, final UserStorage userStorage, final ModalCommunicationOperations modalOperations,
            final SellerStatusHolder statusHolder, final ProfileOperations profileOperations,
            final BusinessOperations businessOperations, final PhotogalleryOperations photogalleryOperations,
            final EventBus eventBus, final AppRouter router,
            final CountryManager countryManager, final UserOperations userOperations,
            final ProfileAnalytics analytics, final LocalizedResources resources) {

        return new SellerProfilePresenter(toaster,dispatchers,blockUserOperations,resultHandler,userStorage,modalOperations,statusHolder,profileOperations,businessOperations,photogalleryOperations,eventBus,router,countryManager,userOperations,analytics,resources);
    }

    @Override
    public SellerProfilePresenter get() {
        // Providers are called in constructor parameter order, one call each. Every cast is
        // checked at run time, so a provider bound to a different type throws ClassCastException
        // before any presenter exists.
        return createPresenter((Toaster)businessProvider.get(),(CoroutineDispatchers)coroutineDispatchersProvider.get(),(BlockUserOperations)blockUserOperationsProvider.get(),(ResultHandler)resultHandlerProvider.get(),(UserStorage)userStorageProvider.get(),(ModalCommunicationOperations)modalOperationsProvider.get(),(SellerStatusHolder)statusHolderProvider.get(),(ProfileOperations)profileOperationsProvider.get(),(BusinessOperations)businessOperationsProvider.get(),(PhotogalleryOperations)photogalleryOperationsProvider.get(),(EventBus)eventBusProvider.get(),(AppRouter)routerProvider.get(),(CountryManager)countryManagerProvider.get(),(UserOperations)userOperationsProvider.get(),(ProfileAnalytics)analyticsProvider.get(),(LocalizedResources)resourcesProvider.get());
    }
}
