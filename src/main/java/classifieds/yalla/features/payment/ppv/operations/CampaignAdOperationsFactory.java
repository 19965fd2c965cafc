package classifieds.yalla.features.payment.ppv.operations;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds CampaignAdOperations from five providers. Each get() resolves all five and creates a new
 * instance.
 */
public final class CampaignAdOperationsFactory implements c_2 {

    private final f_2 apiTypeProvider;
    private final f_2 apiManagerProvider;
    private final f_2 schedulerProvider;
    private final f_2 storageProvider;
    private final f_2 eventBusProvider;

    public CampaignAdOperationsFactory(f_2 apiTypeProvider, f_2 apiManagerProvider, f_2 schedulerProvider, f_2 storageProvider, f_2 eventBusProvider) {
        this.apiTypeProvider = apiTypeProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CampaignAdOperations get() {
        // The casts are positional. storageProvider must yield a CurrencyCatalog and
        // schedulerProvider must yield CoroutineDispatchers. A mismatch throws ClassCastException
        // here, not at create().
        return newInstance((APIManagerType) apiTypeProvider.get(), (APIManager) apiManagerProvider.get(), (CoroutineDispatchers) schedulerProvider.get(), (CurrencyCatalog) storageProvider.get(), (EventBus) eventBusProvider.get());
    }

    /**
     * The order matches newInstance. Two swapped providers compile and only fail when get() runs.
     */
    public static CampaignAdOperationsFactory create(f_2 apiTypeProvider, f_2 apiManagerProvider, f_2 schedulerProvider, f_2 storageProvider, f_2 eventBusProvider) {
        return new CampaignAdOperationsFactory(apiTypeProvider, apiManagerProvider, schedulerProvider, storageProvider, eventBusProvider);
    }

    public static CampaignAdOperations newInstance(APIManagerType apiType, APIManager apiManager, CoroutineDispatchers scheduler, CurrencyCatalog storage, EventBus eventBus) {
        return new CampaignAdOperations(apiType, apiManager, scheduler, storage, eventBus);
    }
}
