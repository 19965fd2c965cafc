/*
 * Supplies LocaleOperations to Dagger, combining an APIManagerType, a LocaleStorage and
 * CoroutineDispatchers taken from three providers on each get() call. newInstance builds the same
 * object from values already at hand.
 */
package classifieds.yalla.features.settings.location.language;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocaleOperationsFactory implements Factory {
    private final Provider apiManagerProvider;
    /**
     * Must yield CoroutineDispatchers, since get() casts its value to that type for the third
     * argument.
     */
    private final Provider configProvider;
    private final Provider storageProvider;

    /**
     * Takes the providers in the order API manager, storage, dispatchers, which is also the order
     * newInstance uses.
     */
    public LocaleOperationsFactory(Provider apiManagerProvider2, Provider storageProvider2, Provider configProvider2) {
        this.apiManagerProvider = apiManagerProvider2;
        this.storageProvider = storageProvider2;
        this.configProvider = configProvider2;
    }

    public static LocaleOperationsFactory create(Provider apiManagerProvider2, Provider storageProvider2, Provider configProvider2) {
        return new LocaleOperationsFactory(apiManagerProvider2, storageProvider2, configProvider2);
    }

    public static LocaleOperations newInstance(APIManagerType aPIManagerType, LocaleStorage localeStorage, CoroutineDispatchers coroutineDispatchers) {
        return new LocaleOperations(aPIManagerType, localeStorage, coroutineDispatchers);
    }

    @Override
    public LocaleOperations get() {
        return newInstance((APIManagerType) this.apiManagerProvider.get(), (LocaleStorage) this.storageProvider.get(), (CoroutineDispatchers) this.configProvider.get());
    }
}
