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

import qb.c_2;
import qb.f_2;

import ui.Toaster;

/**
 * Positions {@link APIManagerType} as the first argument and then calls
 * {@link #provideInteractor(APIManagerType, CoroutineDispatchers, AdMapper, CompositeFlagStateResolver, LocalizedResources, FeedUiDataHolder, Toaster, CartAdReplaceAddToFavoriteInteractor, EventBus, CartOperations, UserStorage)}
 * passing arguments in given order.
 */
public final class CartAdReplaceInteractorFactory implements c_2<CartAdReplaceInteractor> {
    /**
     * Eleven providers feed CartAdReplaceInteractor; the field order, the create and
     * provideInteractor parameters and the get() calls must all stay aligned with its constructor.
     */
    private final f_2<APIManagerType> apiManagerProvider;

    /**
     * settingsProvider supplies the CoroutineDispatchers, passed second.
     */
    private final f_2<CoroutineDispatchers> settingsProvider;

    private final f_2<AdMapper> adMapperProvider;

    private final f_2<CompositeFlagStateResolver> flagResolverProvider;

    /**
     * storageProvider supplies the LocalizedResources, passed fifth as resStorage.
     */
    private final f_2<LocalizedResources> storageProvider;

    /**
     * remoteConfigProvider supplies the FeedUiDataHolder, passed sixth.
     */
    private final f_2<FeedUiDataHolder> remoteConfigProvider;

    /**
     * uiResourcesProvider supplies the Toaster, passed seventh.
     */
    private final f_2<Toaster> uiResourcesProvider;

    /**
     * Whether this interactor shares its CartAdReplaceAddToFavoriteInteractor with others depends
     * on what this provider returns, not on this class.
     */
    private final f_2<CartAdReplaceAddToFavoriteInteractor> favoriteInteractorProvider;

    private final f_2<EventBus> eventBusProvider;

    private final f_2<CartOperations> cartOperationsProvider;

    private final f_2<UserStorage> userStorageProvider;

    public CartAdReplaceInteractorFactory(
        final f_2<APIManagerType> apiManagerProvider,
        final f_2<CoroutineDispatchers> settingsProvider,
        final f_2<AdMapper> adMapperProvider,
        final f_2<CompositeFlagStateResolver> flagResolverProvider,
        final f_2<LocalizedResources> storageProvider,
        final f_2<FeedUiDataHolder> remoteConfigProvider,
        final f_2<Toaster> uiResourcesProvider,
        final f_2<CartAdReplaceAddToFavoriteInteractor> favoriteInteractorProvider,
        final f_2<EventBus> eventBusProvider,
        final f_2<CartOperations> cartOperationsProvider,
        final f_2<UserStorage> userStorageProvider) {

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
     * Static equivalent of the constructor, taking the eleven providers in the same order.
     */
    public static CartAdReplaceInteractorFactory create(
        final f_2<APIManagerType> apiManagerProvider,
        final f_2<CoroutineDispatchers> settingsProvider,
        final f_2<AdMapper> adMapperProvider,
        final f_2<CompositeFlagStateResolver> flagResolverProvider,
        final f_2<LocalizedResources> storageProvider,
        final f_2<FeedUiDataHolder> remoteConfigProvider,
        final f_2<Toaster> uiResourcesProvider,
        final f_2<CartAdReplaceAddToFavoriteInteractor> favoriteInteractorProvider,
        final f_2<EventBus> eventBusProvider,
        final f_2<CartOperations> cartOperationsProvider,
        final f_2<UserStorage> userStorageProvider) {

        return new CartAdReplaceInteractorFactory(apiManagerProvider, settingsProvider, adMapperProvider, flagResolverProvider, storageProvider, remoteConfigProvider, uiResourcesProvider, favoriteInteractorProvider, eventBusProvider, cartOperationsProvider, userStorageProvider);
    }

    /**
     * Builds the interactor from ready instances without a factory object. Each argument goes to
     * the constructor at the same position, so adding a dependency means changing this method, the
     * fields, create and get() together.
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

    /**
     * Each call performs all eleven lookups again and builds a new interactor; nothing is cached
     * here.
     */
    @Override
    public CartAdReplaceInteractor get() {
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
