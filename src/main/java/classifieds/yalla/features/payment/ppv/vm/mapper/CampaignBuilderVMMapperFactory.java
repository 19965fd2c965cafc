/*
 * Dagger factory that builds a CampaignBuilderVMMapper from eight providers. The constructor or
 * create only stores the providers. get pulls one instance from each provider, casts it to the
 * type newInstance expects, and passes all eight on in a fixed order. newInstance can also be
 * called directly with ready-made dependencies, bypassing the providers.
 */
package classifieds.yalla.features.payment.ppv.vm.mapper;

import experiments.ExperimentsResolver;

import adviews.BusinessPlanMapper;
import adviews.PpvMapper;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignBuilderVMMapperFactory implements Factory {
    /**
     * Provider fields keep the names they were stored under. The type each must yield comes from
     * the cast in get; this one, for example, must produce an ExperimentsResolver.
     */
    private final Provider categoryRepositoryProvider;
    private final Provider imageUploaderProvider;
    private final Provider storageProvider;
    private final Provider preferencesProvider;
    private final Provider loyaltyMapperProvider;
    private final Provider categoryIdUseCaseProvider;
    private final Provider categoriesFromIdsUseCaseProvider;
    private final Provider resourcesProvider;

    public CampaignBuilderVMMapperFactory(Provider categoryRepository, Provider imageUploader, Provider storage, Provider preferences, Provider loyaltyMapper, Provider categoryIdUseCase, Provider categoriesFromIdsUseCase, Provider resources) {
        this.categoryRepositoryProvider = categoryRepository;
        this.imageUploaderProvider = imageUploader;
        this.storageProvider = storage;
        this.preferencesProvider = preferences;
        this.loyaltyMapperProvider = loyaltyMapper;
        this.categoryIdUseCaseProvider = categoryIdUseCase;
        this.categoriesFromIdsUseCaseProvider = categoriesFromIdsUseCase;
        this.resourcesProvider = resources;
    }

    /**
     * Only stores the providers. No dependency is resolved until get is called.
     */
    public static CampaignBuilderVMMapperFactory create(Provider categoryRepository, Provider imageUploader, Provider storage, Provider preferences, Provider loyaltyMapper, Provider categoryIdUseCase, Provider categoriesFromIdsUseCase, Provider resources) {
        return new CampaignBuilderVMMapperFactory(categoryRepository, imageUploader, storage, preferences, loyaltyMapper, categoryIdUseCase, categoriesFromIdsUseCase, resources);
    }

    /**
     * Argument order must match the CampaignBuilderVMMapper constructor: ExperimentsResolver,
     * BusinessPlanMapper, ResourceStorage, CurrencyCatalog, LoyaltyMapper, GetCategoryIdUseCase,
     * GetCategoriesFromIdsUseCase, then PpvMapper.
     */
    public static CampaignBuilderVMMapper newInstance(ExperimentsResolver categoryRepository, BusinessPlanMapper imageUploader, ResourceStorage storage, CurrencyCatalog preferences, LoyaltyMapper loyaltyMapper, GetCategoryIdUseCase categoryIdUseCase, GetCategoriesFromIdsUseCase categoriesFromIdsUseCase, PpvMapper resources) {
        return new CampaignBuilderVMMapper(categoryRepository, imageUploader, storage, preferences, loyaltyMapper, categoryIdUseCase, categoriesFromIdsUseCase, resources);
    }

    @Override
    public CampaignBuilderVMMapper get() {
        // Each call asks every provider again, so whether the mapper shares dependencies with
        // others depends on how those providers are scoped. A provider returning the wrong type
        // fails here with ClassCastException.
        return newInstance((ExperimentsResolver) this.categoryRepositoryProvider.get(), (BusinessPlanMapper) this.imageUploaderProvider.get(), (ResourceStorage) this.storageProvider.get(), (CurrencyCatalog) this.preferencesProvider.get(), (LoyaltyMapper) this.loyaltyMapperProvider.get(), (GetCategoryIdUseCase) this.categoryIdUseCaseProvider.get(), (GetCategoriesFromIdsUseCase) this.categoriesFromIdsUseCaseProvider.get(), (PpvMapper) this.resourcesProvider.get());
    }
}
