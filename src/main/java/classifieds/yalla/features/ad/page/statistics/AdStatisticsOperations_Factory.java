/*
 * Dagger factory for AdStatisticsOperations, which depends on chart and campaign mappers, the API
 * manager, the payment features operation, the campaign reducer and coroutine dispatchers. get
 * resolves every provider on each call and passes the values to the constructor in a fixed order,
 * so a new operations object is built each time. create wraps the providers in a factory for graph
 * wiring, while newInstance takes already resolved instances and skips providers entirely.
 */
package classifieds.yalla.features.ad.page.statistics;

import dagger.internal.Factory;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.data.api.APIManagerType;
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer;
import classifieds.yalla.features.payment.ppv.vm.mapper.CampaignStatsMapper;
import classifieds.yalla.features.profile.efficiency.EfficiencyChartMapper;

import javax.inject.Provider;

public final class AdStatisticsOperations_Factory implements Factory<AdStatisticsOperations> {
    private final Provider<EfficiencyChartMapper> mapper;

    private final Provider<APIManagerType> apiManager;

    private final Provider<PaymentFeaturesOperationV2> paymentFeaturesOperation;

    private final Provider<CampaignReducer> campaignReducer;

    private final Provider<CampaignStatsMapper> campaignStatsVMMapper;

    private final Provider<CoroutineDispatchers> coroutineDispatchers;

    /**
     * Providers are stored unresolved, so no dependency is created until get is called.
     */
    public AdStatisticsOperations_Factory(Provider<EfficiencyChartMapper> mapper,
            Provider<APIManagerType> apiManager,
            Provider<PaymentFeaturesOperationV2> paymentFeaturesOperation,
            Provider<CampaignReducer> campaignReducer,
            Provider<CampaignStatsMapper> campaignStatsVMMapper,
            Provider<CoroutineDispatchers> coroutineDispatchers) {
        this.mapper = mapper;
        this.apiManager = apiManager;
        this.paymentFeaturesOperation = paymentFeaturesOperation;
        this.campaignReducer = campaignReducer;
        this.campaignStatsVMMapper = campaignStatsVMMapper;
        this.coroutineDispatchers = coroutineDispatchers;
    }

    @Override
    public AdStatisticsOperations get() {
        // Each provider is queried once per call; whether it returns a shared or a new instance
        // depends on how that binding is scoped in the graph, not on this factory.
        return new AdStatisticsOperations(mapper.get(), apiManager.get(), paymentFeaturesOperation.get(), campaignReducer.get(), campaignStatsVMMapper.get(), coroutineDispatchers.get());
    }

    public static AdStatisticsOperations_Factory create(Provider<EfficiencyChartMapper> mapper,
            Provider<APIManagerType> apiManager,
            Provider<PaymentFeaturesOperationV2> paymentFeaturesOperation,
            Provider<CampaignReducer> campaignReducer,
            Provider<CampaignStatsMapper> campaignStatsVMMapper,
            Provider<CoroutineDispatchers> coroutineDispatchers) {
        return new AdStatisticsOperations_Factory(mapper, apiManager, paymentFeaturesOperation, campaignReducer, campaignStatsVMMapper, coroutineDispatchers);
    }

    /**
     * Bypasses providers, so the caller must already hold every dependency, passed in the same
     * order the constructor expects.
     */
    public static AdStatisticsOperations newInstance(EfficiencyChartMapper mapper,
            APIManagerType apiManager, PaymentFeaturesOperationV2 paymentFeaturesOperation,
            CampaignReducer campaignReducer, CampaignStatsMapper campaignStatsVMMapper,
            CoroutineDispatchers coroutineDispatchers) {
        return new AdStatisticsOperations(mapper, apiManager, paymentFeaturesOperation, campaignReducer, campaignStatsVMMapper, coroutineDispatchers);
    }
}
