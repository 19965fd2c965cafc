/*
 * Dagger factory that assembles a BlockUserOperations from six dependencies. get() asks each
 * provider once per call and passes the results to the static provideBlockUserOperations. That
 * method calls the BlockUserOperations constructor directly, so every get() builds a new instance.
 * The constructor and create take the providers in the same order that BlockUserOperations takes
 * its arguments, and keeping these positions aligned is what ties each provider to the right
 * parameter.
 */
package classifieds.yalla.features.messenger.block_user;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher;
import classifieds.yalla.features.profile.UserStorage;

import dispatchers.CoroutineDispatchers;
import storage.ChatStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BlockUserOperationsFactory implements Factory<BlockUserOperations> {

    private final Provider<APIManagerType> apiManagerProvider;
    /**
     * Supplies the ChatStorage that becomes the second BlockUserOperations argument.
     */
    private final Provider<ChatStorage> requestHelperProvider;
    private final Provider<MessengerEventsDispatcher> dispatcherProvider;
    /**
     * Supplies the CoroutineDispatchers passed fourth, separate from the MessengerEventsDispatcher
     * that dispatcherProvider passes third.
     */
    private final Provider<CoroutineDispatchers> dispatcherHelperProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<BlockedUsersDataStore> blockedUsersStoreProvider;

    public BlockUserOperationsFactory(Provider<APIManagerType> apiManagerProvider, Provider<ChatStorage> requestHelperProvider, Provider<MessengerEventsDispatcher> dispatcherProvider, Provider<CoroutineDispatchers> dispatcherHelperProvider, Provider<UserStorage> userStorageProvider, Provider<BlockedUsersDataStore> blockedUsersStoreProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.dispatcherHelperProvider = dispatcherHelperProvider;
        this.userStorageProvider = userStorageProvider;
        this.blockedUsersStoreProvider = blockedUsersStoreProvider;
    }

    public static BlockUserOperationsFactory create(Provider<APIManagerType> apiManagerProvider, Provider<ChatStorage> requestHelperProvider, Provider<MessengerEventsDispatcher> dispatcherProvider, Provider<CoroutineDispatchers> dispatcherHelperProvider, Provider<UserStorage> userStorageProvider, Provider<BlockedUsersDataStore> blockedUsersStoreProvider) {
        return new BlockUserOperationsFactory(apiManagerProvider, requestHelperProvider, dispatcherProvider, dispatcherHelperProvider, userStorageProvider, blockedUsersStoreProvider);
    }

    /**
     * Takes resolved instances rather than providers, so it can build a BlockUserOperations
     * outside the provider graph; it does no null check on them.
     */
    public static BlockUserOperations provideBlockUserOperations(APIManagerType apiManager, ChatStorage requestHelper, MessengerEventsDispatcher dispatcher, CoroutineDispatchers dispatcherHelper, UserStorage userStorage, BlockedUsersDataStore blockedUsersStore) {
        return new BlockUserOperations(apiManager, requestHelper, dispatcher, dispatcherHelper, userStorage, blockedUsersStore);
    }

    @Override
    public BlockUserOperations get() {
        // Java evaluates these arguments left to right, so providers are asked in constructor
        // order; a provider that throws stops construction before later providers are asked.
        return provideBlockUserOperations(apiManagerProvider.get(), requestHelperProvider.get(), dispatcherProvider.get(), dispatcherHelperProvider.get(), userStorageProvider.get(), blockedUsersStoreProvider.get());
    }
}
