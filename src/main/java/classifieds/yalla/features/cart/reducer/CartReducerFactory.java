/*
 * Creates CartReducer instances for dagger. It resolves localized resources, user storage, a cart
 * mapper and a messages mapper from four providers, casts each one, and forwards them to the
 * static newCartReducer.
 */
package classifieds.yalla.features.cart.reducer;

import classifieds.yalla.features.cart.data.CartMapper;
import classifieds.yalla.features.messenger.messages.MessagesMapper;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CartReducerFactory implements Factory {
    private final Provider cartMapperProvider;
    private final Provider messagesMapperProvider;
    private final Provider preferencesProvider;
    private final Provider userStorageProvider;

    /**
     * The parameter order is preferences, user storage, cart mapper, messages mapper. Every
     * parameter is a raw Provider, so a swapped argument compiles and only fails on a cast in
     * get().
     */
    public CartReducerFactory(Provider preferencesProvider, Provider userStorageProvider, Provider cartMapperProvider, Provider messagesMapperProvider) {
        this.preferencesProvider = preferencesProvider;
        this.userStorageProvider = userStorageProvider;
        this.cartMapperProvider = cartMapperProvider;
        this.messagesMapperProvider = messagesMapperProvider;
    }

    public static CartReducerFactory create(Provider preferencesProvider, Provider userStorageProvider, Provider cartMapperProvider, Provider messagesMapperProvider) {
        return new CartReducerFactory(preferencesProvider, userStorageProvider, cartMapperProvider, messagesMapperProvider);
    }

    public static CartReducer newCartReducer(LocalizedResources localizedResources, UserStorage userStorage, CartMapper cartMapper, MessagesMapper messagesMapper) {
        return new CartReducer(localizedResources, userStorage, cartMapper, messagesMapper);
    }

    @Override
    public CartReducer get() {
        // preferencesProvider is cast to LocalizedResources, so it must be bound to that type. The
        // reducer receives it as its first constructor argument.
        return newCartReducer((LocalizedResources) preferencesProvider.get(), (UserStorage) userStorageProvider.get(), (CartMapper) cartMapperProvider.get(), (MessagesMapper) messagesMapperProvider.get());
    }
}
