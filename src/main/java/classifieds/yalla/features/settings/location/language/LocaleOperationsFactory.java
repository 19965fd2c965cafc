package classifieds.yalla.features.settings.location.language;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.shared.data.storage.LocaleStorage;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

public final class LocaleOperationsFactory implements c_2 {
    private final f_2 apiManagerProvider;
    private final f_2 configProvider;
    private final f_2 storageProvider;

    /**
     * Parameter order is api manager, storage, config; create() keeps the same order.
     */
    public LocaleOperationsFactory(f_2 apiManagerProvider2, f_2 storageProvider2, f_2 configProvider2) {
        this.apiManagerProvider = apiManagerProvider2;
        this.storageProvider = storageProvider2;
        this.configProvider = configProvider2;
    }

    public static LocaleOperationsFactory create(f_2 apiManagerProvider2, f_2 storageProvider2, f_2 configProvider2) {
        return new LocaleOperationsFactory(apiManagerProvider2, storageProvider2, configProvider2);
    }

    public static LocaleOperations newInstance(APIManagerType aPIManagerType, LocaleStorage localeStorage, CoroutineDispatchers coroutineDispatchers) {
        return new LocaleOperations(aPIManagerType, localeStorage, coroutineDispatchers);
    }

    @Override
    public LocaleOperations get() {
        // configProvider supplies the CoroutineDispatchers, not a configuration object. Each get()
        // fetches and casts all three values again.
        return newInstance((APIManagerType) this.apiManagerProvider.get(), (LocaleStorage) this.storageProvider.get(), (CoroutineDispatchers) this.configProvider.get());
    }
}
