/*
 * Assembles CampaignBuilderOperations from sixteen dependencies, including APIManager, view-model
 * and plan mappers, ad and business-profile operations, payment feature operations, category,
 * wallet and loyalty use cases, ExperimentsResolver and coroutine dispatchers. The constructor or
 * create() stores sixteen raw providers. get() resolves and casts each one, and newInstance()
 * forwards the results positionally to the CampaignBuilderOperations constructor.
 */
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
import classifieds.yalla.wallet.domain.use_case.WalletGetWalletCurrentBalanceUseCase;

import dispatchers.CoroutineDispatchers;

import experiments.ExperimentsResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignBuilderOperationsFactory implements Factory {

    /**
     * These are untyped providers, so the type each must yield is set only by its cast in get().
     * The field order matches the order of the constructor and newInstance parameters.
     */
    private final Provider apiManagerProvider;
    private final Provider mapperProvider;
    private final Provider adOperationsProvider;
    private final Provider planSelectionProvider;
    private final Provider sessionProvider;
    private final Provider businessStorageProvider;
    private final Provider dataProvider;
    private final Provider paymentFeaturesProvider;
    private final Provider schedulerProvider;
    private final Provider resourceProvider;
    private final Provider flattenCategoriesProvider;
    private final Provider walletProvider;
    private final Provider categoryIdProvider;
    private final Provider loyaltyProvider;
    private final Provider loyaltyMapperProvider;
    private final Provider delegateProvider;

    /**
     * The constructor only stores the providers. Nothing is resolved and no cast is checked until
     * get() is called.
     */
    public CampaignBuilderOperationsFactory(Provider apiManagerProvider, Provider mapperProvider, Provider adOperationsProvider, Provider planSelectionProvider, Provider sessionProvider, Provider businessStorageProvider, Provider dataProvider, Provider paymentFeaturesProvider, Provider schedulerProvider, Provider resourceProvider, Provider flattenCategoriesProvider, Provider walletProvider, Provider categoryIdProvider, Provider loyaltyProvider, Provider loyaltyMapperProvider, Provider delegateProvider) {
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

    /**
     * Each call invokes get() once on all sixteen providers, left to right in parameter order,
     * because Java evaluates arguments in that order. Whether the dependencies are new objects
     * each time depends on how each provider is bound.
     */
    @Override
    public CampaignBuilderOperations get() {
        // Several names differ from the types they yield: sessionProvider gives
        // BusinessPlanMapper, dataProvider gives PpvMapper and resourceProvider gives
        // ExperimentsResolver. walletProvider gives WalletGetWalletCurrentBalanceUseCase,
        // loyaltyProvider gives LoyaltyGetLoyaltyLevelPricesUseCase and delegateProvider gives
        // LoyaltyRewardsSource. Any mismatch throws ClassCastException here.
        return newInstance((APIManager) apiManagerProvider.get(), (CampaignBuilderVMMapper) mapperProvider.get(), (AdOperations) adOperationsProvider.get(), (BusinessProfilePlanSelectionOperations) planSelectionProvider.get(), (BusinessPlanMapper) sessionProvider.get(), (BusinessStorage) businessStorageProvider.get(), (PpvMapper) dataProvider.get(), (PaymentFeaturesOperationV2) paymentFeaturesProvider.get(), (CoroutineDispatchers) schedulerProvider.get(), (ExperimentsResolver) resourceProvider.get(), (GetFlattenBranchOfCategoriesUseCase) flattenCategoriesProvider.get(), (WalletGetWalletCurrentBalanceUseCase) walletProvider.get(), (GetCategoryIdUseCase) categoryIdProvider.get(), (LoyaltyGetLoyaltyLevelPricesUseCase) loyaltyProvider.get(), (LoyaltyMapper) loyaltyMapperProvider.get(), (LoyaltyRewardsSource) delegateProvider.get());
    }

    /**
     * This static entry point does the same as the constructor: it only copies the sixteen
     * providers into a new factory.
     */
    public static CampaignBuilderOperationsFactory create(Provider apiManagerProvider, Provider mapperProvider, Provider adOperationsProvider, Provider planSelectionProvider, Provider sessionProvider, Provider businessStorageProvider, Provider dataProvider, Provider paymentFeaturesProvider, Provider schedulerProvider, Provider resourceProvider, Provider flattenCategoriesProvider, Provider walletProvider, Provider categoryIdProvider, Provider loyaltyProvider, Provider loyaltyMapperProvider, Provider delegateProvider) {
        return new CampaignBuilderOperationsFactory(apiManagerProvider, mapperProvider, adOperationsProvider, planSelectionProvider, sessionProvider, businessStorageProvider, dataProvider, paymentFeaturesProvider, schedulerProvider, resourceProvider, flattenCategoriesProvider, walletProvider, categoryIdProvider, loyaltyProvider, loyaltyMapperProvider, delegateProvider);
    }

    /**
     * Unlike get(), this path has no casts, so the compiler checks the type of each dependency. It
     * is the route for callers that already hold resolved objects.
     */
    public static CampaignBuilderOperations newInstance(APIManager apiManager, CampaignBuilderVMMapper mapper, AdOperations adOperations, BusinessProfilePlanSelectionOperations planSelection, BusinessPlanMapper session, BusinessStorage businessStorage, PpvMapper data, PaymentFeaturesOperationV2 paymentFeatures, CoroutineDispatchers scheduler, ExperimentsResolver resource, GetFlattenBranchOfCategoriesUseCase flattenCategories, WalletGetWalletCurrentBalanceUseCase wallet, GetCategoryIdUseCase categoryId, LoyaltyGetLoyaltyLevelPricesUseCase loyalty, LoyaltyMapper loyaltyMapper, LoyaltyRewardsSource delegate) {
        return new CampaignBuilderOperations(apiManager, mapper, adOperations, planSelection, session, businessStorage, data, paymentFeatures, scheduler, resource, flattenCategories, wallet, categoryId, loyalty, loyaltyMapper, delegate);
    }
}
