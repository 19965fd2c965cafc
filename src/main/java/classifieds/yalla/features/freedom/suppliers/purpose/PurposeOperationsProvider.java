/*
 * Builds a new PurposeOperations on each get from an APIManager, CoroutineDispatchers and
 * DeeplinkButtonMapper, each fetched from its own provider at call time. createOperations does the
 * same construction from ready instances, so both paths yield identically wired objects.
 */
package classifieds.yalla.features.freedom.suppliers.purpose;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.modals.DeeplinkButtonMapper;

import dispatchers.CoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PurposeOperationsProvider implements Factory {
    private final Provider managerProvider;
    private final Provider mapperProvider;
    private final Provider settingsProvider;

    /**
     * The second argument is the dispatchers source and the third the mapper; create forwards them
     * in this same order, so swapping them produces a ClassCastException in get.
     */
    public PurposeOperationsProvider(Provider provider, Provider provider2, Provider provider3) {
        this.managerProvider = provider;
        this.settingsProvider = provider2;
        this.mapperProvider = provider3;
    }

    public static PurposeOperationsProvider create(Provider manager, Provider settings, Provider mapper) {
        return new PurposeOperationsProvider(manager, settings, mapper);
    }

    public static PurposeOperations createOperations(APIManager apiManager, CoroutineDispatchers dispatchers, DeeplinkButtonMapper mapper) {
        return new PurposeOperations(apiManager, dispatchers, mapper);
    }

    @Override
    public PurposeOperations get() {
        // The dispatchers come from settingsProvider, and any provider yielding the wrong type
        // throws ClassCastException.
        return createOperations((APIManager) this.managerProvider.get(), (CoroutineDispatchers) this.settingsProvider.get(), (DeeplinkButtonMapper) this.mapperProvider.get());
    }
}
