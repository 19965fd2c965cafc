/*
 * Dagger factory that wires ChatsOperations from an API manager, a ChatMapper, a ChatStorage, a
 * ResourceStorage and a ChatFilterMapper. The static provideChatsOperations holds the single
 * constructor call. Both get() and outside callers that already have resolved instances go through
 * it.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.messenger.chats.viewmodels.ChatMapper;
import classifieds.yalla.translations.data.local.ResourceStorage;

import storage.ChatStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new ChatsOperations per get(). The ChatFilterMapper it needs comes from a provider such
 * as ChatFilterMapperFactory.
 */
public final class ChatsOperationsFactory implements Factory<ChatsOperations> {

    private final Provider<APIManagerType> apiManagerProvider;
    private final Provider<ChatMapper> mapperProvider;
    /**
     * Supplies the ChatStorage, passed third to ChatsOperations.
     */
    private final Provider<ChatStorage> requestHelperProvider;
    private final Provider<ResourceStorage> storageProvider;
    /**
     * Supplies the ChatFilterMapper, the fifth and last constructor argument.
     */
    private final Provider<ChatFilterMapper> chatStorageProvider;

    public ChatsOperationsFactory(Provider<APIManagerType> apiManagerProvider, Provider<ChatMapper> mapperProvider, Provider<ChatStorage> requestHelperProvider, Provider<ResourceStorage> storageProvider, Provider<ChatFilterMapper> chatStorageProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.mapperProvider = mapperProvider;
        this.requestHelperProvider = requestHelperProvider;
        this.storageProvider = storageProvider;
        this.chatStorageProvider = chatStorageProvider;
    }

    public static ChatsOperationsFactory create(Provider<APIManagerType> apiManagerProvider, Provider<ChatMapper> mapperProvider, Provider<ChatStorage> requestHelperProvider, Provider<ResourceStorage> storageProvider, Provider<ChatFilterMapper> chatStorageProvider) {
        return new ChatsOperationsFactory(apiManagerProvider, mapperProvider, requestHelperProvider, storageProvider, chatStorageProvider);
    }

    /**
     * Passes its arguments through unchanged and unchecked; the parameter named chatStorage
     * carries the ChatFilterMapper.
     */
    public static ChatsOperations provideChatsOperations(APIManagerType apiManager, ChatMapper mapper, ChatStorage requestHelper, ResourceStorage storage, ChatFilterMapper chatStorage) {
        return new ChatsOperations(apiManager, mapper, requestHelper, storage, chatStorage);
    }

    @Override
    public ChatsOperations get() {
        // Each provider is called once per get(), in parameter order; an exception from any
        // provider propagates, and no ChatsOperations is built.
        return provideChatsOperations(apiManagerProvider.get(), mapperProvider.get(), requestHelperProvider.get(), storageProvider.get(), chatStorageProvider.get());
    }
}
