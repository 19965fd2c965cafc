package classifieds.yalla.features.messenger.chats.viewmodels;

import classifieds.yalla.domain.use_case.MessengerIssueAnalytics;
import classifieds.yalla.features.ad.page.ResolveIntentHelper;
import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.messenger.messages.MediaVMMapper;
import classifieds.yalla.features.messenger.messages.MessagesMapper;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new ChatMapper per get() from eight dependencies, including ChatColorsProvider for its
 * colour array.
 */
public final class ChatMapperFactory implements c_2<ChatMapper> {

    private final f_2<UserStorage> storageProvider;
    private final f_2<ResolveIntentHelper> helperProvider;
    private final f_2<MessengerIssueAnalytics> eventBusProvider;
    private final f_2<LocalizedResources> chatStorageProvider;
    private final f_2<DateTimeProcessor> locationStorageProvider;
    private final f_2<MediaVMMapper> messagesHelperProvider;
    private final f_2<MessagesMapper> mapperProvider;
    private final f_2<ChatColorsProvider> colorsProvider;

    /**
     * Field names do not match their types. eventBusProvider carries MessengerIssueAnalytics,
     * locationStorageProvider a DateTimeProcessor, and messagesHelperProvider a MediaVMMapper.
     * Follow the types when changing the wiring.
     */
    public ChatMapperFactory(f_2<UserStorage> storageProvider, f_2<ResolveIntentHelper> helperProvider, f_2<MessengerIssueAnalytics> eventBusProvider, f_2<LocalizedResources> chatStorageProvider, f_2<DateTimeProcessor> locationStorageProvider, f_2<MediaVMMapper> messagesHelperProvider, f_2<MessagesMapper> mapperProvider, f_2<ChatColorsProvider> colorsProvider) {
        this.storageProvider = storageProvider;
        this.helperProvider = helperProvider;
        this.eventBusProvider = eventBusProvider;
        this.chatStorageProvider = chatStorageProvider;
        this.locationStorageProvider = locationStorageProvider;
        this.messagesHelperProvider = messagesHelperProvider;
        this.mapperProvider = mapperProvider;
        this.colorsProvider = colorsProvider;
    }

    public static ChatMapperFactory create(f_2<UserStorage> storageProvider, f_2<ResolveIntentHelper> helperProvider, f_2<MessengerIssueAnalytics> eventBusProvider, f_2<LocalizedResources> chatStorageProvider, f_2<DateTimeProcessor> locationStorageProvider, f_2<MediaVMMapper> messagesHelperProvider, f_2<MessagesMapper> mapperProvider, f_2<ChatColorsProvider> colorsProvider) {
        return new ChatMapperFactory(storageProvider, helperProvider, eventBusProvider, chatStorageProvider, locationStorageProvider, messagesHelperProvider, mapperProvider, colorsProvider);
    }

    public static ChatMapper provideChatMapper(UserStorage storage, ResolveIntentHelper helper, MessengerIssueAnalytics eventBus, LocalizedResources chatStorage, DateTimeProcessor locationStorage, MediaVMMapper messagesHelper, MessagesMapper mapper, ChatColorsProvider colorsProvider) {
        return new ChatMapper(storage, helper, eventBus, chatStorage, locationStorage, messagesHelper, mapper, colorsProvider);
    }

    @Override
    public ChatMapper get() {
        // Every provider is read once per call, in parameter order.
        return provideChatMapper(storageProvider.get(), helperProvider.get(), eventBusProvider.get(), chatStorageProvider.get(), locationStorageProvider.get(), messagesHelperProvider.get(), mapperProvider.get(), colorsProvider.get());
    }
}
