/*
 * Factory for CampaignAdOperations that resolves five raw providers on each get(), casts the
 * results to the constructor's types and hands them to newInstance. create() stores the providers,
 * and newInstance() can also be called directly with ready dependencies.
 */
package classifieds.yalla.features.payment.ppv.operations;

import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignAdOperationsFactory implements Factory {

    /**
     * Only the casts in get() bind these to types: apiTypeProvider yields APIManagerType,
     * apiManagerProvider APIManager, schedulerProvider CoroutineDispatchers, storageProvider
     * CurrencyCatalog and eventBusProvider EventBus.
     */
    private final Provider apiTypeProvider;
    private final Provider apiManagerProvider;
    private final Provider schedulerProvider;
    private final Provider storageProvider;
    private final Provider eventBusProvider;

    public CampaignAdOperationsFactory(Provider apiTypeProvider, Provider apiManagerProvider, Provider schedulerProvider, Provider storageProvider, Provider eventBusProvider) {
        this.apiTypeProvider = apiTypeProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.storageProvider = storageProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CampaignAdOperations get() {
        return newInstance((APIManagerType) apiTypeProvider.get(), (APIManager) apiManagerProvider.get(), (CoroutineDispatchers) schedulerProvider.get(), (CurrencyCatalog) storageProvider.get(), (EventBus) eventBusProvider.get());
    }

    public static CampaignAdOperationsFactory create(Provider apiTypeProvider, Provider apiManagerProvider, Provider schedulerProvider, Provider storageProvider, Provider eventBusProvider) {
        return new CampaignAdOperationsFactory(apiTypeProvider, apiManagerProvider, schedulerProvider, storageProvider, eventBusProvider);
    }

    /**
     * Arguments reach the CampaignAdOperations constructor in exactly this order, so
     * APIManagerType comes before APIManager and CurrencyCatalog before EventBus.
     */
    public static CampaignAdOperations newInstance(APIManagerType apiType, APIManager apiManager, CoroutineDispatchers scheduler, CurrencyCatalog storage, EventBus eventBus) {
        return new CampaignAdOperations(apiType, apiManager, scheduler, storage, eventBus);
    }
}
