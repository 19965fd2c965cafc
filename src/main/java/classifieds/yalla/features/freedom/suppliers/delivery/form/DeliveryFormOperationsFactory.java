/*
 * Supplies DeliveryFormOperations for injection by combining network, threading, error mapping,
 * JSON, authentication and mapping dependencies. create and the constructor store six providers;
 * get pulls one value from each, casts it, and passes them to newInstance, which constructs a new
 * operations object per call.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.shared.data.network.ErrorMapper;

import com.squareup.moshi.Moshi;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds DeliveryFormOperations from six providers whose positions fix the types: APIManager,
 * CoroutineDispatchers, ErrorMapper, Moshi, AuthInteractor, DeliveryFormMapper.
 */
public final class DeliveryFormOperationsFactory implements Factory {
    private final Provider apiManagerProvider;
    /**
     * Despite its name, this field holds the CoroutineDispatchers provider, the second constructor
     * argument.
     */
    private final Provider dataProvider;
    private final Provider errorMapperProvider;
    private final Provider moshiProvider;
    private final Provider authInteractorProvider;
    /**
     * Yields DeliveryFormMapper, the type that DeliveryFormMapperFactory in this package builds.
     */
    private final Provider mapperProvider;

    public DeliveryFormOperationsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.apiManagerProvider = provider;
        this.dataProvider = provider2;
        this.errorMapperProvider = provider3;
        this.moshiProvider = provider4;
        this.authInteractorProvider = provider5;
        this.mapperProvider = provider6;
    }

    public static DeliveryFormOperationsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new DeliveryFormOperationsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static DeliveryFormOperations newInstance(APIManager apiManager, CoroutineDispatchers coroutineDispatchers, ErrorMapper errorMapper, Moshi moshi, AuthInteractor authInteractor, DeliveryFormMapper deliveryFormMapper) {
        return new DeliveryFormOperations(apiManager, coroutineDispatchers, errorMapper, moshi, authInteractor, deliveryFormMapper);
    }

    @Override
    public DeliveryFormOperations get() {
        // Providers are read in constructor order, and each value is cast from a raw provider, so
        // a provider bound to another type fails here with a ClassCastException whenever get runs.
        return newInstance((APIManager)apiManagerProvider.get(), (CoroutineDispatchers)dataProvider.get(), (ErrorMapper)errorMapperProvider.get(), (Moshi)moshiProvider.get(), (AuthInteractor)authInteractorProvider.get(), (DeliveryFormMapper)mapperProvider.get());
    }
}
