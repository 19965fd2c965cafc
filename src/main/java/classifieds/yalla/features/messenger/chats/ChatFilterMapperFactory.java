/*
 * Dagger factory: get() reads a ResourceStorage from the held provider and passes it to the static
 * provideChatFilterMapper, which wraps it in a ChatFilterMapper; create is a static alias for the
 * constructor.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory yields a ChatFilterMapper, the type ChatsOperationsFactory consumes. Each get()
 * makes a new one from ResourceStorage.
 */
public final class ChatFilterMapperFactory implements Factory<ChatFilterMapper> {

    private final Provider<ResourceStorage> storageProvider;

    public ChatFilterMapperFactory(Provider<ResourceStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ChatFilterMapperFactory create(Provider<ResourceStorage> storageProvider) {
        return new ChatFilterMapperFactory(storageProvider);
    }

    public static ChatFilterMapper provideChatFilterMapper(ResourceStorage storage) {
        return new ChatFilterMapper(storage);
    }

    @Override
    public ChatFilterMapper get() {
        // The provider is asked on every call, so this factory itself caches neither the storage
        // nor the mapper.
        return provideChatFilterMapper(storageProvider.get());
    }
}
