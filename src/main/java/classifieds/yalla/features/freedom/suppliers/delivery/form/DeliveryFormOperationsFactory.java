package classifieds.yalla.features.freedom.suppliers.delivery.form;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.shared.data.network.ErrorMapper;

import com.squareup.moshi.p_2;

import coroutines.CoroutineDispatchers;

import di.Factory;
import di.Provider2;

/**
 * Builds DeliveryFormOperations from six providers whose positions fix the types: APIManager,
 * CoroutineDispatchers, ErrorMapper, p_2, AuthInteractor, DeliveryFormMapper.
 */
public final class DeliveryFormOperationsFactory implements Factory {
    private final Provider2 apiManagerProvider;
    private final Provider2 dataProvider;
    private final Provider2 errorMapperProvider;
    private final Provider2 moshiProvider;
    private final Provider2 authInteractorProvider;
    private final Provider2 mapperProvider;

    /**
     * Field names follow this position list. Swapping two arguments compiles but fails at get with
     * ClassCastException.
     */
    public DeliveryFormOperationsFactory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        this.apiManagerProvider = provider;
        this.dataProvider = provider2;
        this.errorMapperProvider = provider3;
        this.moshiProvider = provider4;
        this.authInteractorProvider = provider5;
        this.mapperProvider = provider6;
    }

    public static DeliveryFormOperationsFactory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        return new DeliveryFormOperationsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static DeliveryFormOperations newInstance(APIManager apiManager, CoroutineDispatchers coroutineDispatchers, ErrorMapper errorMapper, p_2 moshi, AuthInteractor authInteractor, DeliveryFormMapper deliveryFormMapper) {
        return new DeliveryFormOperations(apiManager, coroutineDispatchers, errorMapper, moshi, authInteractor, deliveryFormMapper);
    }

    @Override
    public DeliveryFormOperations get() {
        // Every provider is queried on each call, in declaration order, and a new operations
        // object is built each time.
        return newInstance((APIManager)apiManagerProvider.get(), (CoroutineDispatchers)dataProvider.get(), (ErrorMapper)errorMapperProvider.get(), (p_2)moshiProvider.get(), (AuthInteractor)authInteractorProvider.get(), (DeliveryFormMapper)mapperProvider.get());
    }
}
