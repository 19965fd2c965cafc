/*
 * Builds MessagesMapper for Dagger from four providers: a DateTimeProcessor, a MediaVMMapper,
 * LocalizedResources and DeepLinkOperations. get resolves them and passes them through
 * provideMessagesMapper, which can also be called directly with ready objects. The argument order
 * is the same across the fields, the constructor, create and both build methods.
 */
package classifieds.yalla.features.messenger.messages;

import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessagesMapperFactory implements Factory<MessagesMapper> {
    /**
     * Supplies the DateTimeProcessor, the first mapper argument.
     */
    private final Provider<DateTimeProcessor> locationProvider;

    /**
     * Supplies the MediaVMMapper, the second mapper argument.
     */
    private final Provider<MediaVMMapper> helperProvider;

    /**
     * Supplies LocalizedResources, which the mapper receives as its sharedStorage parameter.
     */
    private final Provider<LocalizedResources> storageProvider;

    private final Provider<DeepLinkOperations> deepLinkProvider;

    public MessagesMapperFactory(
            Provider<DateTimeProcessor> locationProvider,
            Provider<MediaVMMapper> helperProvider,
            Provider<LocalizedResources> storageProvider,
            Provider<DeepLinkOperations> deepLinkProvider
    ) {
        this.locationProvider = locationProvider;
        this.helperProvider = helperProvider;
        this.storageProvider = storageProvider;
        this.deepLinkProvider = deepLinkProvider;
    }

    public static MessagesMapperFactory create(
            Provider<DateTimeProcessor> locationProvider,
            Provider<MediaVMMapper> helperProvider,
            Provider<LocalizedResources> storageProvider,
            Provider<DeepLinkOperations> deepLinkProvider
    ) {
        return new MessagesMapperFactory(locationProvider, helperProvider, storageProvider, deepLinkProvider);
    }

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
        // Resolves all four providers on every call, so each call returns a new MessagesMapper.
        return provideMessagesMapper(locationProvider.get(), helperProvider.get(), storageProvider.get(), deepLinkProvider.get());
    }
}
