package classifieds.yalla.features.cart.data;

import coroutines.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.cart.storage.CartStorage;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;

import qb.c_2;
import qb.f_2;

public final class CartOperationsFactory implements c_2 {
    private final f_2 analyticsProvider;
    private final f_2 apiManagerProvider;
    private final f_2 cartMapperProvider;
    private final f_2 cartStorageProvider;
    private final f_2 favoriteOperationsProvider;

    /**
     * Order is api manager, cart storage, favorites, cart mapper, then analyticsProvider. create
     * forwards them unchanged, so two swapped providers compile and only fail when get casts.
     */
    public CartOperationsFactory(f_2 apiManagerProvider, f_2 cartStorageProvider, f_2 favoriteOperationsProvider, f_2 cartMapperProvider, f_2 analyticsProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.cartMapperProvider = cartMapperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CartOperationsFactory create(f_2 apiManagerProvider, f_2 cartStorageProvider, f_2 favoriteOperationsProvider, f_2 cartMapperProvider, f_2 analyticsProvider) {
        return new CartOperationsFactory(apiManagerProvider, cartStorageProvider, favoriteOperationsProvider, cartMapperProvider, analyticsProvider);
    }

    public static CartOperations newCartOperations(APIManagerType apiManagerType, CartStorage cartStorage, FavoriteOperations favoriteOperations, CartMapper cartMapper, CoroutineDispatchers coroutineDispatchers) {
        return new CartOperations(apiManagerType, cartStorage, favoriteOperations, cartMapper, coroutineDispatchers);
    }

    @Override
    public CartOperations get() {
        // analyticsProvider must yield CoroutineDispatchers, the last CartOperations argument.
        // Every call builds a new CartOperations, so whether dependencies are shared depends only
        // on the providers.
        return newCartOperations((APIManagerType) apiManagerProvider.get(), (CartStorage) cartStorageProvider.get(), (FavoriteOperations) favoriteOperationsProvider.get(), (CartMapper) cartMapperProvider.get(), (CoroutineDispatchers) analyticsProvider.get());
    }
}
