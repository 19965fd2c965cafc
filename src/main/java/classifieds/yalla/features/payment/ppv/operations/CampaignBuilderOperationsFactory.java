package classifieds.yalla.features.payment.ppv.operations;

import adviews.BusinessPlanMapper;
import adviews.PpvMapper;

import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase;
import classifieds.yalla.data.api.APIManager;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2;
import classifieds.yalla.features.payment.ppv.vm.mapper.CampaignBuilderVMMapper;
import classifieds.yalla.features.profile.my.business.BusinessStorage;
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionOperations;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyLevelPricesUseCase;
import classifieds.yalla.loyalty_presentation.delegate.LoyaltyRewardsSource;
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper;
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletAutoRefillAmountsUseCase;

import coroutines.CoroutineDispatchers;

import experiments.ExperimentsResolver;

import qb.c_2;
import qb.f_2;

/**
 * Builds CampaignBuilderOperations from sixteen providers. Every get() resolves all sixteen before
 * constructing, so an exception from any single provider aborts the whole build.
 */
public final class CampaignBuilderOperationsFactory implements c_2 {

    private final f_2 apiManagerProvider;
    private final f_2 mapperProvider;
    private final f_2 adOperationsProvider;
    private final f_2 planSelectionProvider;
    private final f_2 sessionProvider;
    private final f_2 businessStorageProvider;
    private final f_2 dataProvider;
    private final f_2 paymentFeaturesProvider;
    private final f_2 schedulerProvider;
    private final f_2 resourceProvider;
    private final f_2 flattenCategoriesProvider;
    private final f_2 walletProvider;
    private final f_2 categoryIdProvider;
    private final f_2 loyaltyProvider;
    private final f_2 loyaltyMapperProvider;
    private final f_2 delegateProvider;

    /**
     * All sixteen parameters share one type, so the compiler cannot catch two swapped arguments.
     * Keep this order identical to create() and newInstance().
     */
    public CampaignBuilderOperationsFactory(f_2 apiManagerProvider, f_2 mapperProvider, f_2 adOperationsProvider, f_2 planSelectionProvider, f_2 sessionProvider, f_2 businessStorageProvider, f_2 dataProvider, f_2 paymentFeaturesProvider, f_2 schedulerProvider, f_2 resourceProvider, f_2 flattenCategoriesProvider, f_2 walletProvider, f_2 categoryIdProvider, f_2 loyaltyProvider, f_2 loyaltyMapperProvider, f_2 delegateProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.mapperProvider = mapperProvider;
        this.adOperationsProvider = adOperationsProvider;
        this.planSelectionProvider = planSelectionProvider;
        this.sessionProvider = sessionProvider;
        this.businessStorageProvider = businessStorageProvider;
        this.dataProvider = dataProvider;
        this.paymentFeaturesProvider = paymentFeaturesProvider;
        this.schedulerProvider = schedulerProvider;
        this.resourceProvider = resourceProvider;
        this.flattenCategoriesProvider = flattenCategoriesProvider;
        this.walletProvider = walletProvider;
        this.categoryIdProvider = categoryIdProvider;
        this.loyaltyProvider = loyaltyProvider;
        this.loyaltyMapperProvider = loyaltyMapperProvider;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public CampaignBuilderOperations get() {
        // Several names differ from the types they yield: sessionProvider gives
        // BusinessPlanMapper, dataProvider gives PpvMapper and resourceProvider gives
        // ExperimentsResolver. walletProvider gives WalletGetWalletAutoRefillAmountsUseCase,
        // loyaltyProvider gives LoyaltyGetLoyaltyLevelPricesUseCase and delegateProvider gives
        // LoyaltyRewardsSource. Any mismatch throws ClassCastException here.
        return newInstance((APIManager) apiManagerProvider.get(), (CampaignBuilderVMMapper) mapperProvider.get(), (AdOperations) adOperationsProvider.get(), (BusinessProfilePlanSelectionOperations) planSelectionProvider.get(), (BusinessPlanMapper) sessionProvider.get(), (BusinessStorage) businessStorageProvider.get(), (PpvMapper) dataProvider.get(), (PaymentFeaturesOperationV2) paymentFeaturesProvider.get(), (CoroutineDispatchers) schedulerProvider.get(), (ExperimentsResolver) resourceProvider.get(), (GetFlattenBranchOfCategoriesUseCase) flattenCategoriesProvider.get(), (WalletGetWalletAutoRefillAmountsUseCase) walletProvider.get(), (GetCategoryIdUseCase) categoryIdProvider.get(), (LoyaltyGetLoyaltyLevelPricesUseCase) loyaltyProvider.get(), (LoyaltyMapper) loyaltyMapperProvider.get(), (LoyaltyRewardsSource) delegateProvider.get());
    }

    /**
     * Takes the same sixteen providers in the same order as the constructor. None is resolved
     * until get() is called.
     */
    public static CampaignBuilderOperationsFactory create(f_2 apiManagerProvider, f_2 mapperProvider, f_2 adOperationsProvider, f_2 planSelectionProvider, f_2 sessionProvider, f_2 businessStorageProvider, f_2 dataProvider, f_2 paymentFeaturesProvider, f_2 schedulerProvider, f_2 resourceProvider, f_2 flattenCategoriesProvider, f_2 walletProvider, f_2 categoryIdProvider, f_2 loyaltyProvider, f_2 loyaltyMapperProvider, f_2 delegateProvider) {
        return new CampaignBuilderOperationsFactory(apiManagerProvider, mapperProvider, adOperationsProvider, planSelectionProvider, sessionProvider, businessStorageProvider, dataProvider, paymentFeaturesProvider, schedulerProvider, resourceProvider, flattenCategoriesProvider, walletProvider, categoryIdProvider, loyaltyProvider, loyaltyMapperProvider, delegateProvider);
    }

    /**
     * Direct construction from resolved dependencies. The arguments are passed straight through to
     * the constructor in the same order.
     */
    public static CampaignBuilderOperations newInstance(APIManager apiManager, CampaignBuilderVMMapper mapper, AdOperations adOperations, BusinessProfilePlanSelectionOperations planSelection, BusinessPlanMapper session, BusinessStorage businessStorage, PpvMapper data, PaymentFeaturesOperationV2 paymentFeatures, CoroutineDispatchers scheduler, ExperimentsResolver resource, GetFlattenBranchOfCategoriesUseCase flattenCategories, WalletGetWalletAutoRefillAmountsUseCase wallet, GetCategoryIdUseCase categoryId, LoyaltyGetLoyaltyLevelPricesUseCase loyalty, LoyaltyMapper loyaltyMapper, LoyaltyRewardsSource delegate) {
        return new CampaignBuilderOperations(apiManager, mapper, adOperations, planSelection, session, businessStorage, data, paymentFeatures, scheduler, resource, flattenCategories, wallet, categoryId, loyalty, loyaltyMapper, delegate);
    }
}
