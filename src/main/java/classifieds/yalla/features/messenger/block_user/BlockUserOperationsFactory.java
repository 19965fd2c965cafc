package classifieds.yalla.features.messenger.block_user;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.messenger.shared.MessengerEventsDispatcher;
import classifieds.yalla.features.profile.UserStorage;

import D7.CoroutineDispatchers;
import q4.ChatStorage;
import qb.c_2;
import qb.f_2;

/**
 * Builds a new BlockUserOperations on every get(). This class keeps no instance of its own, so any
 * reuse has to come from the providers passed in.
 */
public final class BlockUserOperationsFactory implements c_2<BlockUserOperations> {

    private final f_2<APIManagerType> apiManagerProvider;
    private final f_2<ChatStorage> requestHelperProvider;
    private final f_2<MessengerEventsDispatcher> dispatcherProvider;
    private final f_2<CoroutineDispatchers> dispatcherHelperProvider;
    private final f_2<UserStorage> userStorageProvider;
    private final f_2<BlockedUsersDataStore> blockedUsersStoreProvider;

    public BlockUserOperationsFactory(f_2<APIManagerType> apiManagerProvider, f_2<ChatStorage> requestHelperProvider, f_2<MessengerEventsDispatcher> dispatcherProvider, f_2<CoroutineDispatchers> dispatcherHelperProvider, f_2<UserStorage> userStorageProvider, f_2<BlockedUsersDataStore> blockedUsersStoreProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.dispatcherHelperProvider = dispatcherHelperProvider;
        this.userStorageProvider = userStorageProvider;
        this.blockedUsersStoreProvider = blockedUsersStoreProvider;
    }

    public static BlockUserOperationsFactory create(f_2<APIManagerType> apiManagerProvider, f_2<ChatStorage> requestHelperProvider, f_2<MessengerEventsDispatcher> dispatcherProvider, f_2<CoroutineDispatchers> dispatcherHelperProvider, f_2<UserStorage> userStorageProvider, f_2<BlockedUsersDataStore> blockedUsersStoreProvider) {
        return new BlockUserOperationsFactory(apiManagerProvider, requestHelperProvider, dispatcherProvider, dispatcherHelperProvider, userStorageProvider, blockedUsersStoreProvider);
    }

    /**
     * Arguments are forwarded by position, so their order must match the BlockUserOperations
     * constructor.
     */
    public static BlockUserOperations provideBlockUserOperations(APIManagerType apiManager, ChatStorage requestHelper, MessengerEventsDispatcher dispatcher, CoroutineDispatchers dispatcherHelper, UserStorage userStorage, BlockedUsersDataStore blockedUsersStore) {
        return new BlockUserOperations(apiManager, requestHelper, dispatcher, dispatcherHelper, userStorage, blockedUsersStore);
    }

    @Override
    public BlockUserOperations get() {
        // Each call reads all six providers once, in parameter order. Whether the same instances
        // come back is up to those providers.
        return provideBlockUserOperations(apiManagerProvider.get(), requestHelperProvider.get(), dispatcherProvider.get(), dispatcherHelperProvider.get(), userStorageProvider.get(), blockedUsersStoreProvider.get());
    }
}
