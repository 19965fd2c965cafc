package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * This factory yields a ChatFilterMapper, the type ChatsOperationsFactory consumes. Each get()
 * makes a new one from LocalizedResources.
 */
public final class ChatStorageFactory implements c_2<ChatFilterMapper> {

    private final f_2<LocalizedResources> storageProvider;

    public ChatStorageFactory(f_2<LocalizedResources> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static ChatStorageFactory create(f_2<LocalizedResources> storageProvider) {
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
