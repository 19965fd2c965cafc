package classifieds.yalla.features.messenger.messages;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Builds MessagesMapper from four providers. Each get() returns a new mapper.
 */
public final class MessagesMapperFactory implements c_2<MessagesMapper> {
    /**
     * This field holds DateTimeProcessor, which is passed first to the mapper.
     */
    private final f_2<DateTimeProcessor> locationProvider;

    private final f_2<MediaVMMapper> helperProvider;

    private final f_2<LocalizedResources> storageProvider;

    private final f_2<DeepLinkOperations> deepLinkProvider;

    public MessagesMapperFactory(
            f_2<DateTimeProcessor> locationProvider,
            f_2<MediaVMMapper> helperProvider,
            f_2<LocalizedResources> storageProvider,
            f_2<DeepLinkOperations> deepLinkProvider
    ) {
        this.locationProvider = locationProvider;
        this.helperProvider = helperProvider;
        this.storageProvider = storageProvider;
        this.deepLinkProvider = deepLinkProvider;
    }

    public static MessagesMapperFactory create(
            f_2<DateTimeProcessor> locationProvider,
            f_2<MediaVMMapper> helperProvider,
            f_2<LocalizedResources> storageProvider,
            f_2<DeepLinkOperations> deepLinkProvider
    ) {
        return new MessagesMapperFactory(locationProvider, helperProvider, storageProvider, deepLinkProvider);
    }

    /**
     * The order is date-time processor, media mapper, localized resources, deep links. It must
     * match the MessagesMapper constructor, since arguments are positional.
     */
    public static MessagesMapper provideMessagesMapper(
            DateTimeProcessor dateTimeProcessor,
            MediaVMMapper mediaVMMapper,
            LocalizedResources sharedStorage,
            DeepLinkOperations deepLinkOperations
    ) {
        return new MessagesMapper(dateTimeProcessor, mediaVMMapper, sharedStorage, deepLinkOperations);
    }

    @Override
    public MessagesMapper get() {
        // All four providers are read on each call. Mappers share a dependency only if a provider
        // returns the same object twice.
        return provideMessagesMapper(locationProvider.get(), helperProvider.get(), storageProvider.get(), deepLinkProvider.get());
    }
}
