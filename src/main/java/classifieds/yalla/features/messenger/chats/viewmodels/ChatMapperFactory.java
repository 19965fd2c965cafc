/*
 * Dagger factory for ChatMapper, which combines user storage, an intent helper, messenger issue
 * analytics, localized resources, a date-time processor, media and message mappers and a
 * ChatColorsProvider. get() resolves the eight providers and passes the instances to
 * provideChatMapper. That method calls the constructor, so every get() yields a new ChatMapper.
 */
package classifieds.yalla.features.messenger.chats.viewmodels;

import classifieds.yalla.domain.use_case.MessengerIssueAnalytics;
import classifieds.yalla.features.ad.page.ResolveIntentHelper;
import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.messenger.messages.MediaVMMapper;
import classifieds.yalla.features.messenger.messages.MessagesMapper;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMapperFactory implements Factory<ChatMapper> {

    private final Provider<UserStorage> storageProvider;
    private final Provider<ResolveIntentHelper> helperProvider;
    /**
     * Several field names differ from their types, so go by the generic types: this one yields
     * MessengerIssueAnalytics, and the next three yield LocalizedResources, DateTimeProcessor and
     * MediaVMMapper, passed third to sixth.
     */
    private final Provider<MessengerIssueAnalytics> eventBusProvider;
    private final Provider<LocalizedResources> chatStorageProvider;
    private final Provider<DateTimeProcessor> locationStorageProvider;
    private final Provider<MediaVMMapper> messagesHelperProvider;
    private final Provider<MessagesMapper> mapperProvider;
    /**
     * Supplies the ChatColorsProvider, the eighth and last argument.
     */
    private final Provider<ChatColorsProvider> colorsProvider;

    /**
     * Only stores the providers; no dependency is resolved until get().
     */
    public ChatMapperFactory(Provider<UserStorage> storageProvider, Provider<ResolveIntentHelper> helperProvider, Provider<MessengerIssueAnalytics> eventBusProvider, Provider<LocalizedResources> chatStorageProvider, Provider<DateTimeProcessor> locationStorageProvider, Provider<MediaVMMapper> messagesHelperProvider, Provider<MessagesMapper> mapperProvider, Provider<ChatColorsProvider> colorsProvider) {
        this.storageProvider = storageProvider;
        this.helperProvider = helperProvider;
        this.eventBusProvider = eventBusProvider;
        this.chatStorageProvider = chatStorageProvider;
        this.locationStorageProvider = locationStorageProvider;
        this.messagesHelperProvider = messagesHelperProvider;
        this.mapperProvider = mapperProvider;
        this.colorsProvider = colorsProvider;
    }

    public static ChatMapperFactory create(Provider<UserStorage> storageProvider, Provider<ResolveIntentHelper> helperProvider, Provider<MessengerIssueAnalytics> eventBusProvider, Provider<LocalizedResources> chatStorageProvider, Provider<DateTimeProcessor> locationStorageProvider, Provider<MediaVMMapper> messagesHelperProvider, Provider<MessagesMapper> mapperProvider, Provider<ChatColorsProvider> colorsProvider) {
        return new ChatMapperFactory(storageProvider, helperProvider, eventBusProvider, chatStorageProvider, locationStorageProvider, messagesHelperProvider, mapperProvider, colorsProvider);
    }

    /**
     * Passes resolved instances straight to the ChatMapper constructor with no null checks; all
     * eight parameter types differ, so a swapped pair here would fail to compile rather than wire
     * the wrong object.
     */
    public static ChatMapper provideChatMapper(UserStorage storage, ResolveIntentHelper helper, MessengerIssueAnalytics eventBus, LocalizedResources chatStorage, DateTimeProcessor locationStorage, MediaVMMapper messagesHelper, MessagesMapper mapper, ChatColorsProvider colorsProvider) {
        return new ChatMapper(storage, helper, eventBus, chatStorage, locationStorage, messagesHelper, mapper, colorsProvider);
    }

    @Override
    public ChatMapper get() {
        // Providers are queried once per call, left to right; if one throws, the later providers
        // are not asked and no ChatMapper is built.
        return provideChatMapper(storageProvider.get(), helperProvider.get(), eventBusProvider.get(), chatStorageProvider.get(), locationStorageProvider.get(), messagesHelperProvider.get(), mapperProvider.get(), colorsProvider.get());
    }
}
