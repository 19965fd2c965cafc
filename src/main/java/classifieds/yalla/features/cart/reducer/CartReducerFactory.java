package classifieds.yalla.features.cart.reducer;

import classifieds.yalla.features.cart.data.CartMapper;
import classifieds.yalla.features.messenger.messages.MessagesMapper;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

public final class CartReducerFactory implements c_2 {
    private final f_2 cartMapperProvider;
    private final f_2 messagesMapperProvider;
    private final f_2 preferencesProvider;
    private final f_2 userStorageProvider;

    /**
     * preferencesProvider comes first and must yield LocalizedResources. It is followed by
     * userStorage, cartMapper and messagesMapper, matching the parameter order of newCartReducer.
     */
    public CartReducerFactory(f_2 preferencesProvider, f_2 userStorageProvider, f_2 cartMapperProvider, f_2 messagesMapperProvider) {
        this.preferencesProvider = preferencesProvider;
        this.userStorageProvider = userStorageProvider;
        this.cartMapperProvider = cartMapperProvider;
        this.messagesMapperProvider = messagesMapperProvider;
    }

    public static CartReducerFactory create(f_2 preferencesProvider, f_2 userStorageProvider, f_2 cartMapperProvider, f_2 messagesMapperProvider) {
        return new CartReducerFactory(preferencesProvider, userStorageProvider, cartMapperProvider, messagesMapperProvider);
    }

    public static CartReducer newCartReducer(LocalizedResources localizedResources, UserStorage userStorage, CartMapper cartMapper, MessagesMapper messagesMapper) {
        return new CartReducer(localizedResources, userStorage, cartMapper, messagesMapper);
    }

    @Override
    public CartReducer get() {
        // Each call resolves all four providers and builds a new CartReducer. A provider of the
        // wrong type fails here with ClassCastException.
        return newCartReducer((LocalizedResources) preferencesProvider.get(), (UserStorage) userStorageProvider.get(), (CartMapper) cartMapperProvider.get(), (MessagesMapper) messagesMapperProvider.get());
    }
}
