/*
 * Wires CartOperations for dagger. get() resolves an API manager, cart storage, favorite
 * operations, a cart mapper and coroutine dispatchers from five providers and passes them to
 * newCartOperations in that order. The static method builds the same object from dependencies that
 * are already resolved.
 */
package classifieds.yalla.features.cart.data;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.cart.storage.CartStorage;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartOperationsFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider apiManagerProvider;
    private final Provider cartMapperProvider;
    private final Provider cartStorageProvider;
    private final Provider favoriteOperationsProvider;

    /**
     * All five parameters share the raw Provider type, so the compiler cannot catch a reordered
     * call. The order must match create() and the field assignments below.
     */
    public CartOperationsFactory(Provider apiManagerProvider, Provider cartStorageProvider, Provider favoriteOperationsProvider, Provider cartMapperProvider, Provider analyticsProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.cartStorageProvider = cartStorageProvider;
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.cartMapperProvider = cartMapperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static CartOperationsFactory create(Provider apiManagerProvider, Provider cartStorageProvider, Provider favoriteOperationsProvider, Provider cartMapperProvider, Provider analyticsProvider) {
        return new CartOperationsFactory(apiManagerProvider, cartStorageProvider, favoriteOperationsProvider, cartMapperProvider, analyticsProvider);
    }

    public static CartOperations newCartOperations(APIManagerType apiManagerType, CartStorage cartStorage, FavoriteOperations favoriteOperations, CartMapper cartMapper, CoroutineDispatchers coroutineDispatchers) {
        return new CartOperations(apiManagerType, cartStorage, favoriteOperations, cartMapper, coroutineDispatchers);
    }

    @Override
    public CartOperations get() {
        // analyticsProvider is the one cast to CoroutineDispatchers, so it must be bound to a
        // dispatchers instance. Any other type fails here with ClassCastException when the
        // operations are first requested.
        return newCartOperations((APIManagerType) apiManagerProvider.get(), (CartStorage) cartStorageProvider.get(), (FavoriteOperations) favoriteOperationsProvider.get(), (CartMapper) cartMapperProvider.get(), (CoroutineDispatchers) analyticsProvider.get());
    }
}
