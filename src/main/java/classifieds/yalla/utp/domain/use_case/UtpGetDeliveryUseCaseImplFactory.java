/*
 * Dagger factory that builds a UtpGetDeliveryUseCaseImpl from a UtpDeliveryRepository and a
 * CurrencyCatalog. get reads both providers on each call and passes the repository first, so every
 * call yields a new use case.
 */
package classifieds.yalla.utp.domain.use_case;

import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.utp.data.repository.UtpDeliveryRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UtpGetDeliveryUseCaseImplFactory implements Factory {
    /**
     * Supplies the CurrencyCatalog that is passed second to the use case.
     */
    private final Provider deliveryStorageProvider;
    private final Provider repositoryProvider;

    /**
     * The repository provider comes first here and in create, matching newInstance. Reversing them
     * compiles and fails only at get with ClassCastException.
     */
    public UtpGetDeliveryUseCaseImplFactory(Provider repositoryProvider, Provider deliveryStorageProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deliveryStorageProvider = deliveryStorageProvider;
    }

    public static UtpGetDeliveryUseCaseImplFactory create(Provider repositoryProvider, Provider deliveryStorageProvider) {
        return new UtpGetDeliveryUseCaseImplFactory(repositoryProvider, deliveryStorageProvider);
    }

    public static UtpGetDeliveryUseCaseImpl newInstance(UtpDeliveryRepository utpDeliveryRepository, CurrencyCatalog currencyCatalog) {
        return new UtpGetDeliveryUseCaseImpl(utpDeliveryRepository, currencyCatalog);
    }

    @Override
    public UtpGetDeliveryUseCaseImpl get() {
        return newInstance((UtpDeliveryRepository) this.repositoryProvider.get(), (CurrencyCatalog) this.deliveryStorageProvider.get());
    }
}
