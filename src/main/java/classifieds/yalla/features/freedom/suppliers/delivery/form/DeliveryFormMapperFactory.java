/*
 * Builds DeliveryFormMapper for injection; get fetches a ModalBlocksMapper, a DeeplinkButtonMapper
 * and CoroutineDispatchers from its three providers, in that order, and newInstance constructs a
 * new mapper from them on each call.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form;

import classifieds.yalla.features.modals.DeeplinkButtonMapper;
import classifieds.yalla.features.modals.ModalBlocksMapper;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryFormMapperFactory implements Factory {
    private final Provider modalBlocksMapperProvider;
    private final Provider deeplinkButtonMapperProvider;
    private final Provider dataProvider;

    /**
     * Constructor parameters are positional: the first must yield ModalBlocksMapper, the second
     * DeeplinkButtonMapper, and the third CoroutineDispatchers, which lands in the field named
     * dataProvider.
     */
    public DeliveryFormMapperFactory(Provider provider, Provider provider2, Provider provider3) {
        this.modalBlocksMapperProvider = provider;
        this.deeplinkButtonMapperProvider = provider2;
        this.dataProvider = provider3;
    }

    public static DeliveryFormMapperFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new DeliveryFormMapperFactory(provider, provider2, provider3);
    }

    public static DeliveryFormMapper newInstance(ModalBlocksMapper modalBlocksMapper, DeeplinkButtonMapper deeplinkButtonMapper, CoroutineDispatchers coroutineDispatchers) {
        return new DeliveryFormMapper(modalBlocksMapper, deeplinkButtonMapper, coroutineDispatchers);
    }

    @Override
    public DeliveryFormMapper get() {
        // Because the providers are raw, a mismatch in that order surfaces here as a
        // ClassCastException rather than when the factory is created.
        return newInstance((ModalBlocksMapper)modalBlocksMapperProvider.get(), (DeeplinkButtonMapper)deeplinkButtonMapperProvider.get(), (CoroutineDispatchers)dataProvider.get());
    }
}
