package classifieds.yalla.features.freedom.suppliers.delivery.form;

import classifieds.yalla.features.modals.DeeplinkButtonMapper;
import classifieds.yalla.features.modals.ModalBlocksMapper;

import coroutines.CoroutineDispatchers;

import di.Factory;
import di.Provider2;

/**
 * Builds DeliveryFormMapper from three providers in fixed order: ModalBlocksMapper,
 * DeeplinkButtonMapper, then CoroutineDispatchers.
 */
public final class DeliveryFormMapperFactory implements Factory {
    private final Provider2 modalBlocksMapperProvider;
    private final Provider2 deeplinkButtonMapperProvider;
    private final Provider2 dataProvider;

    /**
     * Argument order must match newInstance. Nothing checks types until get, where a mismatch
     * throws ClassCastException.
     */
    public DeliveryFormMapperFactory(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        this.modalBlocksMapperProvider = provider;
        this.deeplinkButtonMapperProvider = provider2;
        this.dataProvider = provider3;
    }

    public static DeliveryFormMapperFactory create(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        return new DeliveryFormMapperFactory(provider, provider2, provider3);
    }

    public static DeliveryFormMapper newInstance(ModalBlocksMapper modalBlocksMapper, DeeplinkButtonMapper deeplinkButtonMapper, CoroutineDispatchers coroutineDispatchers) {
        return new DeliveryFormMapper(modalBlocksMapper, deeplinkButtonMapper, coroutineDispatchers);
    }

    @Override
    public DeliveryFormMapper get() {
        // A new mapper is constructed on every call.
        return newInstance((ModalBlocksMapper)modalBlocksMapperProvider.get(), (DeeplinkButtonMapper)deeplinkButtonMapperProvider.get(), (CoroutineDispatchers)dataProvider.get());
    }
}
