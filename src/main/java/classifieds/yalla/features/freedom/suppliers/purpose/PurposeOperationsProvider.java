package classifieds.yalla.features.freedom.suppliers.purpose;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.modals.DeeplinkButtonMapper;

import coroutines.CoroutineDispatchers;
import qb.c_2;
import qb.f_2;

public final class PurposeOperationsProvider implements c_2 {
    private final f_2 managerProvider;
    private final f_2 mapperProvider;
    private final f_2 settingsProvider;

    /**
     * The sources come in the order manager, dispatchers, mapper. The second is kept in
     * settingsProvider and must yield CoroutineDispatchers. The third must yield the
     * DeeplinkButtonMapper.
     */
    public PurposeOperationsProvider(f_2 provider, f_2 provider2, f_2 provider3) {
        this.managerProvider = provider;
        this.settingsProvider = provider2;
        this.mapperProvider = provider3;
    }

    public static PurposeOperationsProvider create(f_2 manager, f_2 settings, f_2 mapper) {
        return new PurposeOperationsProvider(manager, settings, mapper);
    }

    public static PurposeOperations createOperations(APIManager apiManager, CoroutineDispatchers dispatchers, DeeplinkButtonMapper mapper) {
        return new PurposeOperations(apiManager, dispatchers, mapper);
    }

    /**
     * Each call fetches all three dependencies and builds a new PurposeOperations. A source of the
     * wrong type throws ClassCastException.
     */
    @Override
    public PurposeOperations get() {
        return createOperations((APIManager) this.managerProvider.get(), (CoroutineDispatchers) this.settingsProvider.get(), (DeeplinkButtonMapper) this.mapperProvider.get());
    }
}
