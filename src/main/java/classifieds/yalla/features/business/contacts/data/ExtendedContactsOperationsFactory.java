/*
 * Supplies ExtendedContactsOperations for dependency injection by taking an APIManager, a
 * BusinessContactsMapper and a CoroutineDispatchers from three providers and passing them to its
 * constructor. The static create method builds the factory from providers. The static provide
 * method builds the operations object from values already in hand, and get connects the two.
 */
package classifieds.yalla.features.business.contacts.data;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.ad.BusinessContactsMapper;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExtendedContactsOperationsFactory implements Factory<ExtendedContactsOperations> {
    /**
     * Providers are held rather than their values, so nothing is resolved until get runs.
     */
    private final Provider<APIManager> apiManagerProvider;
    private final Provider<BusinessContactsMapper> mapperProvider;
    private final Provider<CoroutineDispatchers> schedulerProvider;

    public ExtendedContactsOperationsFactory(Provider<APIManager> apiManagerProvider,
                                             Provider<BusinessContactsMapper> mapperProvider,
                                             Provider<CoroutineDispatchers> schedulerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.mapperProvider = mapperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ExtendedContactsOperationsFactory create(Provider<APIManager> apiManagerProvider,
                                                           Provider<BusinessContactsMapper> mapperProvider,
                                                           Provider<CoroutineDispatchers> schedulerProvider) {
        return new ExtendedContactsOperationsFactory(apiManagerProvider, mapperProvider, schedulerProvider);
    }

    public static ExtendedContactsOperations provideExtendedContactsOperations(APIManager apiManager,
                                                                               BusinessContactsMapper mapper,
                                                                               CoroutineDispatchers schedulerProvider) {
        return new ExtendedContactsOperations(apiManager, mapper, schedulerProvider);
    }

    @Override
    public ExtendedContactsOperations get() {
        // Each call resolves all three providers in constructor order and builds a new
        // ExtendedContactsOperations, because the provide method always calls new.
        return provideExtendedContactsOperations(apiManagerProvider.get(), mapperProvider.get(), schedulerProvider.get());
    }
}
