/*
 * Supplies CartAdReplaceInteractor to dagger from eleven providers. They cover the API manager,
 * coroutine dispatchers, ad mapping, feature flags, localized resources, feed UI data, toasts, the
 * add-to-favorite interactor, the event bus, cart operations and user storage. The constructor and
 * create only store the providers. get() reads each provider once, in field order, and passes the
 * eleven values to provideInteractor, which calls the CartAdReplaceInteractor constructor with
 * them in the same order. Because provideInteractor uses new, every get() call returns a separate
 * interactor.
 */
package classifieds.yalla.features.profile.cart;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.cart.data.CartOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dispatchers.CoroutineDispatchers;

import ad.renderer.FeedUiDataHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import toast.Toaster;

/**
 * Positions {@link APIManagerType} as the first argument and then calls
 * {@link #provideInteractor(APIManagerType, CoroutineDispatchers, AdMapper, CompositeFlagStateResolver, LocalizedResources, FeedUiDataHolder, Toaster, CartAdReplaceAddToFavoriteInteractor, EventBus, CartOperations, UserStorage)}
 * passing arguments in given order.
 */
public final class CartAdReplaceInteractorFactory implements Factory<CartAdReplaceInteractor> {
    /**
     * apiManagerProvider supplies the APIManagerType, which goes first.
     */
    private final Provider<APIManagerType> apiManagerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final Provider<CoroutineDispatchers> settingsProvider;

    /**
     * adMapperProvider supplies the AdMapper, passed third.
     */
    private final Provider<AdMapper> adMapperProvider;

    /**
     * flagResolverProvider supplies the CompositeFlagStateResolver, passed fourth.
     */
    private final Provider<CompositeFlagStateResolver> flagResolverProvider;

    /**
     * storageProvider supplies the LocalizedResources. provideInteractor receives it as resStorage
     * and passes it fifth.
     */
    private final Provider<LocalizedResources> storageProvider;

    /**
     * remoteConfigProvider supplies the FeedUiDataHolder, passed sixth.
     */
    private final Provider<FeedUiDataHolder> remoteConfigProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed seventh.
     */
    private final Provider<Toaster> uiResourcesProvider;

    /**
     * favoriteInteractorProvider supplies the CartAdReplaceAddToFavoriteInteractor, passed eighth.
     */
    private final Provider<CartAdReplaceAddToFavoriteInteractor> favoriteInteractorProvider;

    /**
     * eventBusProvider, cartOperationsProvider and userStorageProvider supply the last three
     * arguments, ninth to eleventh, in that order.
     */
    private final Provider<EventBus> eventBusProvider;

    private final Provider<CartOperations> cartOperationsProvider;

    private final Provider<UserStorage> userStorageProvider;

    /**
     * Only stores the eleven providers. None of them is called until get(), so no dependency is
     * resolved while the factory is being built.
     */
    public CartAdReplaceInteractorFactory(
        final Provider<APIManagerType> apiManagerProvider,
        final Provider<CoroutineDispatchers> settingsProvider,
        final Provider<AdMapper> adMapperProvider,
        final Provider<CompositeFlagStateResolver> flagResolverProvider,
        final Provider<LocalizedResources> storageProvider,
        final Provider<FeedUiDataHolder> remoteConfigProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<CartAdReplaceAddToFavoriteInteractor> favoriteInteractorProvider,
        final Provider<EventBus> eventBusProvider,
        final Provider<CartOperations> cartOperationsProvider,
        final Provider<UserStorage> userStorageProvider) {

        super();
        this.apiManagerProvider = apiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.adMapperProvider = adMapperProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.storageProvider = storageProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.uiResourcesProvider = uiResourcesProvider;
        this.favoriteInteractorProvider = favoriteInteractorProvider;
        this.eventBusProvider = eventBusProvider;
        this.cartOperationsProvider = cartOperationsProvider;
        this.userStorageProvider = userStorageProvider;
    }

    /**
     * Static wrapper over the constructor that takes the same eleven providers in the same order.
     */
    public static CartAdReplaceInteractorFactory create(
        final Provider<APIManagerType> apiManagerProvider,
        final Provider<CoroutineDispatchers> settingsProvider,
        final Provider<AdMapper> adMapperProvider,
        final Provider<CompositeFlagStateResolver> flagResolverProvider,
        final Provider<LocalizedResources> storageProvider,
        final Provider<FeedUiDataHolder> remoteConfigProvider,
        final Provider<Toaster> uiResourcesProvider,
        final Provider<CartAdReplaceAddToFavoriteInteractor> favoriteInteractorProvider,
        final Provider<EventBus> eventBusProvider,
        final Provider<CartOperations> cartOperationsProvider,
        final Provider<UserStorage> userStorageProvider) {

        return new CartAdReplaceInteractorFactory(apiManagerProvider, settingsProvider, adMapperProvider, flagResolverProvider, storageProvider, remoteConfigProvider, uiResourcesProvider, favoriteInteractorProvider, eventBusProvider, cartOperationsProvider, userStorageProvider);
    }

    /**
     * Static, so the interactor can be built from plain values. The eleven parameter types all
     * differ, so a call that passes them out of order does not compile. The order mirrors the
     * constructor call below.
     */
    public static CartAdReplaceInteractor provideInteractor(final APIManagerType apiManager,
                                                            final CoroutineDispatchers coroutineDispatchers,
                                                            final AdMapper adMapper,
                                                            final CompositeFlagStateResolver flagResolver,
                                                            final LocalizedResources resStorage,
                                                            final FeedUiDataHolder feedUiDataHolder,
                                                            final Toaster toaster,
                                                            final CartAdReplaceAddToFavoriteInteractor addToFavoriteInteractor,
                                                            final EventBus eventBus,
                                                            final CartOperations cartOperations,
                                                            final UserStorage userStorage) {

        return new CartAdReplaceInteractor(apiManager, coroutineDispatchers, adMapper, flagResolver, resStorage, feedUiDataHolder, toaster, addToFavoriteInteractor, eventBus, cartOperations, userStorage);
    }

    @Override
    public CartAdReplaceInteractor get() {
        // Reads the providers left to right in field order, which is also the argument order. A
        // provider that throws stops the call before the interactor is constructed, and nothing is
        // cached between calls.
        return provideInteractor(
            apiManagerProvider.get(),
            settingsProvider.get(),
            adMapperProvider.get(),
            flagResolverProvider.get(),
            storageProvider.get(),
            remoteConfigProvider.get(),
            uiResourcesProvider.get(),
            favoriteInteractorProvider.get(),
            eventBusProvider.get(),
            cartOperationsProvider.get(),
            userStorageProvider.get()
        );
    }
}
