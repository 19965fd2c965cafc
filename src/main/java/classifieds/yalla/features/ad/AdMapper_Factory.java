/*
 * Supplies AdMapper instances from ten stored providers. The constructor and create only keep the
 * providers. get resolves all ten in one pass and feeds them to newInstance, which calls the
 * AdMapper constructor with the same argument order. A BusinessContactsMapper_Factory or an
 * AdGetCurrencyValueUseCase_Factory from this document can fill the matching provider slot, so a
 * single get may also build those dependencies fresh.
 */
package classifieds.yalla.features.ad;

import adviews.AdViewsCampaignResolver;
import classifieds.yalla.features.ad.domain.usecase.AdGetCurrencyValueUseCase;
import classifieds.yalla.features.category.domain.use_cases.GetCategoryEmptyStateUseCase;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.AppResourceProvider;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdMapper_Factory implements Factory<AdMapper> {
    private final Provider<AppResourceProvider> adContextProvider;

    private final Provider<ResourceStorage> storageProvider;

    private final Provider<UserStorage> userStorageProvider;

    /**
     * Despite its name, this provider supplies the DateTimeProcessor, which is passed in the
     * fourth argument position.
     */
    private final Provider<DateTimeProcessor> locationManagerProvider;

    private final Provider<BusinessContactsMapper> businessContactsMapperProvider;

    /**
     * Despite its name, this provider supplies AdViewsCampaignResolver, which is sent as the sixth
     * constructor argument.
     */
    private final Provider<AdViewsCampaignResolver> currencyProvider;

    private final Provider<GetCategoryEmptyStateUseCase> categoryEmptyStateUseCaseProvider;

    private final Provider<CampaignReducer> campaignReducerProvider;

    private final Provider<AdGetCurrencyValueUseCase> currencyValueUseCaseProvider;

    private final Provider<CountryManager> countryManagerProvider;

    /**
     * Only stores references and calls no provider here, so a dependency that cannot be built
     * fails later, at get, not at construction.
     */
    public AdMapper_Factory(Provider<AppResourceProvider> adContextProvider, Provider<ResourceStorage> storageProvider, Provider<UserStorage> userStorageProvider, Provider<DateTimeProcessor> locationManagerProvider, Provider<BusinessContactsMapper> businessContactsMapperProvider, Provider<AdViewsCampaignResolver> currencyProvider, Provider<GetCategoryEmptyStateUseCase> categoryEmptyStateUseCaseProvider, Provider<CampaignReducer> campaignReducerProvider, Provider<AdGetCurrencyValueUseCase> currencyValueUseCaseProvider, Provider<CountryManager> countryManagerProvider) {
        this.adContextProvider = adContextProvider;
        this.storageProvider = storageProvider;
        this.userStorageProvider = userStorageProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.businessContactsMapperProvider = businessContactsMapperProvider;
        this.currencyProvider = currencyProvider;
        this.categoryEmptyStateUseCaseProvider = categoryEmptyStateUseCaseProvider;
        this.campaignReducerProvider = campaignReducerProvider;
        this.currencyValueUseCaseProvider = currencyValueUseCaseProvider;
        this.countryManagerProvider = countryManagerProvider;
    }

    /**
     * Same as calling the constructor: the providers are stored unchanged and none is resolved.
     */
    public static AdMapper_Factory create(Provider<AppResourceProvider> adContextProvider, Provider<ResourceStorage> storageProvider, Provider<UserStorage> userStorageProvider, Provider<DateTimeProcessor> locationManagerProvider, Provider<BusinessContactsMapper> businessContactsMapperProvider, Provider<AdViewsCampaignResolver> currencyProvider, Provider<GetCategoryEmptyStateUseCase> categoryEmptyStateUseCaseProvider, Provider<CampaignReducer> campaignReducerProvider, Provider<AdGetCurrencyValueUseCase> currencyValueUseCaseProvider, Provider<CountryManager> countryManagerProvider) {
        return new AdMapper_Factory(adContextProvider, storageProvider, userStorageProvider, locationManagerProvider, businessContactsMapperProvider, currencyProvider, categoryEmptyStateUseCaseProvider, campaignReducerProvider, currencyValueUseCaseProvider, countryManagerProvider);
    }

    /**
     * Builds an AdMapper from ready values without any provider. Names such as
     * locationManagerProvider and currencyProvider are plain instances here, not providers.
     */
    public static AdMapper newInstance(AppResourceProvider adContextProvider, ResourceStorage storage, UserStorage userStorage, DateTimeProcessor locationManagerProvider, BusinessContactsMapper businessContactsMapper, AdViewsCampaignResolver currencyProvider, GetCategoryEmptyStateUseCase categoryEmptyStateUseCase, CampaignReducer campaignReducer, AdGetCurrencyValueUseCase currencyValueUseCase, CountryManager countryManager) {
        return new AdMapper(adContextProvider, storage, userStorage, locationManagerProvider, businessContactsMapper, currencyProvider, categoryEmptyStateUseCase, campaignReducer, currencyValueUseCase, countryManager);
    }

    @Override
    public AdMapper get() {
        // Resolves the ten providers left to right, once each per call, and always returns a newly
        // constructed AdMapper. An exception from any provider stops the call before the
        // constructor runs, and the providers after it are not called.
        return newInstance(adContextProvider.get(), storageProvider.get(), userStorageProvider.get(), locationManagerProvider.get(), businessContactsMapperProvider.get(), currencyProvider.get(), categoryEmptyStateUseCaseProvider.get(), campaignReducerProvider.get(), currencyValueUseCaseProvider.get(), countryManagerProvider.get());
    }
}
