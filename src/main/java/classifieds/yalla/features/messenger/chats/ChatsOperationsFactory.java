package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.messenger.chats.viewmodels.ChatMapper;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import q4.ChatStorage;
import qb.c_2;
import qb.f_2;

/**
 * Builds a new ChatsOperations per get(). The ChatFilterMapper it needs comes from a provider such
 * as ChatStorageFactory.
 */
public final class ChatsOperationsFactory implements c_2<ChatsOperations> {

    private final f_2<APIManagerType> apiManagerProvider;
    private final f_2<ChatMapper> mapperProvider;
    private final f_2<ChatStorage> requestHelperProvider;
    private final f_2<LocalizedResources> storageProvider;
    private final f_2<ChatFilterMapper> chatStorageProvider;

    public ChatsOperationsFactory(f_2<APIManagerType> apiManagerProvider, f_2<ChatMapper> mapperProvider, f_2<ChatStorage> requestHelperProvider, f_2<LocalizedResources> storageProvider, f_2<ChatFilterMapper> chatStorageProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.mapperProvider = mapperProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.storageProvider = storageProvider;
        this.chatStorageProvider = chatStorageProvider;
    }

    public static ChatsOperationsFactory create(f_2<APIManagerType> apiManagerProvider, f_2<ChatMapper> mapperProvider, f_2<ChatStorage> requestHelperProvider, f_2<LocalizedResources> storageProvider, f_2<ChatFilterMapper> chatStorageProvider) {
        return new ChatsOperationsFactory(apiManagerProvider, mapperProvider, requestHelperProvider, storageProvider, chatStorageProvider);
    }

    /**
     * Parameters are passed by position. Here chatStorage is a ChatFilterMapper and requestHelper
     * is a ChatStorage, so go by the types, not the names.
     */
    public static ChatsOperations provideChatsOperations(APIManagerType apiManager, ChatMapper mapper, ChatStorage requestHelper, LocalizedResources storage, ChatFilterMapper chatStorage) {
        return new ChatsOperations(apiManager, mapper, requestHelper, storage, chatStorage);
    }

    @Override
    public ChatsOperations get() {
        return provideChatsOperations(apiManagerProvider.get(), mapperProvider.get(), requestHelperProvider.get(), storageProvider.get(), chatStorageProvider.get());
    }
}
