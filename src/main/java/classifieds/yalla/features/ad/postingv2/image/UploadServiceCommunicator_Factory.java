/*
 * Builds UploadServiceCommunicator instances for Dagger from an AppResourceProvider, ApiEndpoints,
 * a LifecycleStorage and CoroutineDispatchers. The factory stores one provider per dependency.
 * get() reads them in constructor order and forwards them to newInstance. The LifecycleStorage
 * slot accepts any provider of that type.
 */
package classifieds.yalla.features.ad.postingv2.image;

import classifieds.yalla.shared.AppResourceProvider;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import dispatchers.CoroutineDispatchers;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class UploadServiceCommunicator_Factory implements Factory {
    /**
     * Read as ApiEndpoints, the second constructor argument.
     */
    private final dagger.internal.Provider apiOperationsProvider;
    /**
     * Read as AppResourceProvider, the first constructor argument.
     */
    private final dagger.internal.Provider appContextProvider;
    private final dagger.internal.Provider coroutineDispatchersProvider;
    private final dagger.internal.Provider lifecycleStorageProvider;

    /**
     * The assignment order here, not the field order, defines which position each provider
     * occupies.
     */
    public UploadServiceCommunicator_Factory(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24) {
        this.appContextProvider = provider2;
        this.apiOperationsProvider = provider22;
        this.lifecycleStorageProvider = provider23;
        this.coroutineDispatchersProvider = provider24;
    }

    /**
     * Converts each javax.inject provider with Providers.asDaggerProvider and keeps positions:
     * provider maps to resources, provider2 to endpoints, provider3 to lifecycle storage and
     * provider4 to dispatchers.
     */
    public static UploadServiceCommunicator_Factory create(Provider<AppResourceProvider> provider, Provider<ApiEndpoints> provider2, Provider<LifecycleStorage> provider3, Provider<CoroutineDispatchers> provider4) {
        return new UploadServiceCommunicator_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2), Providers.asDaggerProvider(provider3), Providers.asDaggerProvider(provider4));
    }

    public static UploadServiceCommunicator newInstance(AppResourceProvider appResourceProvider, ApiEndpoints apiEndpoints, LifecycleStorage lifecycleStorage, CoroutineDispatchers coroutineDispatchers) {
        return new UploadServiceCommunicator(appResourceProvider, apiEndpoints, lifecycleStorage, coroutineDispatchers);
    }

    public static UploadServiceCommunicator_Factory create(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24) {
        return new UploadServiceCommunicator_Factory(provider2, provider22, provider23, provider24);
    }

    @Override
    public UploadServiceCommunicator get() {
        // Each call builds a new communicator, and a provider in the wrong slot fails here with
        // ClassCastException.
        return newInstance((AppResourceProvider) this.appContextProvider.get(), (ApiEndpoints) this.apiOperationsProvider.get(), (LifecycleStorage) this.lifecycleStorageProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get());
    }
}
