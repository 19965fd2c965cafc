package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory yields a ChatFilterMapper, the type ChatsOperationsFactory consumes. Each get()
 * makes a new one from LocalizedResources.
 */
public final class ChatStorageFactory implements Factory<ChatFilterMapper> {

    private final Provider<LocalizedResources> storageProvider;

    public ChatStorageFactory(Provider<LocalizedResources> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ChatStorageFactory create(Provider<LocalizedResources> storageProvider) {
        return new ChatStorageFactory(storageProvider);
    }

    public static ChatFilterMapper provideChatStorage(LocalizedResources storage) {
        return new ChatFilterMapper(storage);
    }

    @Override
    public ChatFilterMapper get() {
        return provideChatStorage(storageProvider.get());
    }
}
