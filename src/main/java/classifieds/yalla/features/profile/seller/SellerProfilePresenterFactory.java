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

import coroutines.CoroutineDispatchers;

import di.Factory;
import di.Provider2;

import result.ResultHandler;

import toast.Toaster;

/**
 * Builds a SellerProfilePresenter from sixteen providers; every get() resolves all sixteen, and
 * none is read before that.
 */
public final class SellerProfilePresenterFactory implements Factory {
    private final Provider2 businessProvider;

    private final Provider2 coroutineDispatchersProvider;

    private final Provider2 blockUserOperationsProvider;

    private final Provider2 resultHandlerProvider;

    private final Provider2 userStorageProvider;

    private final Provider2 modalOperationsProvider;

    private final Provider2 statusHolderProvider;

    private final Provider2 profileOperationsProvider;

    private final Provider2 businessOperationsProvider;

    private final Provider2 photogalleryOperationsProvider;

    private final Provider2 eventBusProvider;

    private final Provider2 routerProvider;

    private final Provider2 countryManagerProvider;

    private final Provider2 userOperationsProvider;

    private final Provider2 analyticsProvider;

    private final Provider2 resourcesProvider;

    public SellerProfilePresenterFactory(final Provider2 businessProvider,
            final Provider2 coroutineDispatchersProvider, final Provider2 blockUserOperationsProvider,
            final Provider2 resultHandlerProvider, final Provider2 userStorageProvider,
            final Provider2 modalOperationsProvider, final Provider2 statusHolderProvider,
            final Provider2 profileOperationsProvider,
            final Provider2 businessOperationsProvider, final Provider2 photogalleryOperationsProvider,
            final Provider2 eventBusProvider, final Provider2 routerProvider,
            final Provider2 countryManagerProvider, final Provider2 userOperationsProvider,
            final Provider2 analyticsProvider, final Provider2 resourcesProvider) {

        this.businessProvider = businessProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.blockUserOperationsProvider = blockUserOperationsProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.userStorageProvider = userStorageProvider;
        this.modalOperationsProvider = modalOperationsProvider;
        // When this comes from SellerStatusHolderFactory, each get() yields a new holder with null
        // status, so presenters built here do not share one.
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

    public static SellerProfilePresenterFactory newInstance(final Provider2 businessProvider,
            final Provider2 coroutineDispatchersProvider, final Provider2 blockUserOperationsProvider,
            final Provider2 resultHandlerProvider, final Provider2 userStorageProvider,
            final Provider2 modalOperationsProvider, final Provider2 statusHolderProvider,
            final Provider2 profileOperationsProvider,
            final Provider2 businessOperationsProvider, final Provider2 photogalleryOperationsProvider,
            final Provider2 eventBusProvider, final Provider2 routerProvider,
            final Provider2 countryManagerProvider, final Provider2 userOperationsProvider,
            final Provider2 analyticsProvider, final Provider2 resourcesProvider) {

        // Providers are passed to the constructor by position, so this list and the constructor's
        // must keep the same order.
        return new SellerProfilePresenterFactory(businessProvider,coroutineDispatchersProvider,blockUserOperationsProvider,resultHandlerProvider,userStorageProvider,modalOperationsProvider,statusHolderProvider,profileOperationsProvider,businessOperationsProvider,photogalleryOperationsProvider,eventBusProvider,routerProvider,countryManagerProvider,userOperationsProvider,analyticsProvider,resourcesProvider);
    }

    /**
     * Static, so a presenter can be built from ready instances; arguments go to
     * SellerProfilePresenter in this same order.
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
        // The cast, not the field name, fixes each provider's type: businessProvider must yield a
        // Toaster, statusHolderProvider a SellerStatusHolder and resourcesProvider
        // LocalizedResources. A provider of another type throws ClassCastException here, before
        // the presenter exists, so a wiring error shows on the first get().
        return createPresenter((Toaster)businessProvider.get(),(CoroutineDispatchers)coroutineDispatchersProvider.get(),(BlockUserOperations)blockUserOperationsProvider.get(),(ResultHandler)resultHandlerProvider.get(),(UserStorage)userStorageProvider.get(),(ModalCommunicationOperations)modalOperationsProvider.get(),(SellerStatusHolder)statusHolderProvider.get(),(ProfileOperations)profileOperationsProvider.get(),(BusinessOperations)businessOperationsProvider.get(),(PhotogalleryOperations)photogalleryOperationsProvider.get(),(EventBus)eventBusProvider.get(),(AppRouter)routerProvider.get(),(CountryManager)countryManagerProvider.get(),(UserOperations)userOperationsProvider.get(),(ProfileAnalytics)analyticsProvider.get(),(LocalizedResources)resourcesProvider.get());
    }
}
