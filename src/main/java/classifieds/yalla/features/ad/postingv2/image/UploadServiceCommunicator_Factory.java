package classifieds.yalla.features.ad.postingv2.image;

import classifieds.yalla.shared.AppResourceProvider;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import coroutines.CoroutineDispatchers;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

public final class UploadServiceCommunicator_Factory implements c_2 {
    /**
     * Holds the ApiEndpoints source, despite the name.
     */
    private final f_2 apiOperationsProvider;
    /**
     * Holds the AppResourceProvider source.
     */
    private final f_2 appContextProvider;
    private final f_2 coroutineDispatchersProvider;
    private final f_2 lifecycleStorageProvider;

    /**
     * Order is resource provider, API endpoints, lifecycle storage, dispatchers, matching create()
     * and newInstance() rather than the field order.
     */
    public UploadServiceCommunicator_Factory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        this.appContextProvider = provider2;
        this.apiOperationsProvider = provider22;
        this.lifecycleStorageProvider = provider23;
        this.coroutineDispatchersProvider = provider24;
    }

    public static UploadServiceCommunicator_Factory create(Provider<AppResourceProvider> provider, Provider<ApiEndpoints> provider2, Provider<LifecycleStorage> provider3, Provider<CoroutineDispatchers> provider4) {
        return new UploadServiceCommunicator_Factory(g_2.a(provider), g_2.a(provider2), g_2.a(provider3), g_2.a(provider4));
    }

    public static UploadServiceCommunicator newInstance(AppResourceProvider appResourceProvider, ApiEndpoints apiEndpoints, LifecycleStorage lifecycleStorage, CoroutineDispatchers coroutineDispatchers) {
        return new UploadServiceCommunicator(appResourceProvider, apiEndpoints, lifecycleStorage, coroutineDispatchers);
    }

    public static UploadServiceCommunicator_Factory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24) {
        return new UploadServiceCommunicator_Factory(provider2, provider22, provider23, provider24);
    }

    /**
     * Each call builds a new UploadServiceCommunicator from fresh reads of all four providers. A
     * provider yielding the wrong type fails at the cast.
     */
    @Override
    public UploadServiceCommunicator get() {
        return newInstance((AppResourceProvider) this.appContextProvider.get(), (ApiEndpoints) this.apiOperationsProvider.get(), (LifecycleStorage) this.lifecycleStorageProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }
}
