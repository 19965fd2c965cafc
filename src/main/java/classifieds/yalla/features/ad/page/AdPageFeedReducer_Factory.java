package classifieds.yalla.features.ad.page;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.ad.BusinessContactsMapper;
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormStorage;
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.csat.domain.BrasaTorModelFactory;
import classifieds.yalla.features.csat.domain.InsertCsatFeedModelUseCase;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.data.storage.ResourceStorage;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Builds an AdPageFeedReducer from sixteen dependencies, with a new instance on every get().
 * AdMapper, BusinessContactsMapper and CampaignReducer each come from separate providers here, and
 * AdMapper needs some of the same types itself. Whether they share instances depends on provider
 * scoping.
 */
public final class AdPageFeedReducer_Factory implements Factory<AdPageFeedReducer> {
    private final Provider2<AdMapper> adMapperProvider;

    private final Provider2<ResourceStorage> resStorageProvider;

    private final Provider2<DateTimeProcessor> dateTimeProcessorProvider;

    private final Provider2<ResolveIntentHelper> resolveIntentHelperProvider;

    private final Provider2<CountryManager> countryManagerProvider;

    private final Provider2<BusinessOperations> businessOperationsProvider;

    private final Provider2<BusinessContactsMapper> businessContactsMapperProvider;

    private final Provider2<RecommendsReducer> recommendsReducerProvider;

    private final Provider2<PostingInMemStorage> postingStorageProvider;

    private final Provider2<PhoneCodeLookup> codeOperationsProvider;

    private final Provider2<UserStorage> userStorageProvider;

    private final Provider2<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider;

    private final Provider2<CampaignReducer> campaignReducerProvider;

    private final Provider2<CompositeFlagStateResolver> flagResolverProvider;

    private final Provider2<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider;

    private final Provider2<BrasaTorModelFactory> createCsatFeedModelUseCaseProvider;

    /**
     * Only the providers are stored here; nothing is resolved until get(). Field names do not
     * always follow their types: createCsatFeedModelUseCaseProvider carries
     * BrasaTorModelFactory.
     */
    public AdPageFeedReducer_Factory(Provider2<AdMapper> adMapperProvider, Provider2<ResourceStorage> resStorageProvider, Provider2<DateTimeProcessor> dateTimeProcessorProvider, Provider2<ResolveIntentHelper> resolveIntentHelperProvider, Provider2<CountryManager> countryManagerProvider, Provider2<BusinessOperations> businessOperationsProvider, Provider2<BusinessContactsMapper> businessContactsMapperProvider, Provider2<RecommendsReducer> recommendsReducerProvider, Provider2<PostingInMemStorage> postingStorageProvider, Provider2<PhoneCodeLookup> codeOperationsProvider, Provider2<UserStorage> userStorageProvider, Provider2<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider, Provider2<CampaignReducer> campaignReducerProvider, Provider2<CompositeFlagStateResolver> flagResolverProvider, Provider2<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider, Provider2<BrasaTorModelFactory> createCsatFeedModelUseCaseProvider) {
        this.adMapperProvider = adMapperProvider;
        this.resStorageProvider = resStorageProvider;
        this.dateTimeProcessorProvider = dateTimeProcessorProvider;
        this.resolveIntentHelperProvider = resolveIntentHelperProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.businessContactsMapperProvider = businessContactsMapperProvider;
        this.recommendsReducerProvider = recommendsReducerProvider;
        this.postingStorageProvider = postingStorageProvider;
        this.codeOperationsProvider = codeOperationsProvider;
        this.userStorageProvider = userStorageProvider;
        this.adPageCallBackFormStorageProvider = adPageCallBackFormStorageProvider;
        this.campaignReducerProvider = campaignReducerProvider;
        this.flagResolverProvider = flagResolverProvider;
        this.insertCsatFeedModelUseCaseProvider = insertCsatFeedModelUseCaseProvider;
        this.createCsatFeedModelUseCaseProvider = createCsatFeedModelUseCaseProvider;
    }

    /**
     * Overload for callers holding javax.inject.Provider. Each one is passed through
     * Providers.asProvider so the constructor gets the Provider2 it expects. The sixteen arguments
     * must stay in the same order as the constructor.
     */
    public static AdPageFeedReducer_Factory create(javax.inject.Provider<AdMapper> adMapperProvider, javax.inject.Provider<ResourceStorage> resStorageProvider, javax.inject.Provider<DateTimeProcessor> dateTimeProcessorProvider, javax.inject.Provider<ResolveIntentHelper> resolveIntentHelperProvider, javax.inject.Provider<CountryManager> countryManagerProvider, javax.inject.Provider<BusinessOperations> businessOperationsProvider, javax.inject.Provider<BusinessContactsMapper> businessContactsMapperProvider, javax.inject.Provider<RecommendsReducer> recommendsReducerProvider, javax.inject.Provider<PostingInMemStorage> postingStorageProvider, javax.inject.Provider<PhoneCodeLookup> codeOperationsProvider, javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider, javax.inject.Provider<CampaignReducer> campaignReducerProvider, javax.inject.Provider<CompositeFlagStateResolver> flagResolverProvider, javax.inject.Provider<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider, javax.inject.Provider<BrasaTorModelFactory> createCsatFeedModelUseCaseProvider) {
        return new AdPageFeedReducer_Factory(Providers.asProvider(adMapperProvider), Providers.asProvider(resStorageProvider), Providers.asProvider(dateTimeProcessorProvider), Providers.asProvider(resolveIntentHelperProvider), Providers.asProvider(countryManagerProvider), Providers.asProvider(businessOperationsProvider), Providers.asProvider(businessContactsMapperProvider), Providers.asProvider(recommendsReducerProvider), Providers.asProvider(postingStorageProvider), Providers.asProvider(codeOperationsProvider), Providers.asProvider(userStorageProvider), Providers.asProvider(adPageCallBackFormStorageProvider), Providers.asProvider(campaignReducerProvider), Providers.asProvider(flagResolverProvider), Providers.asProvider(insertCsatFeedModelUseCaseProvider), Providers.asProvider(createCsatFeedModelUseCaseProvider));
    }

    /**
     * Positional and tied to the AdPageFeedReducer constructor order. The ResolveIntentHelper
     * arrives under the name uriParser. All sixteen types differ, so a misordered call fails to
     * compile.
     */
    public static AdPageFeedReducer newInstance(AdMapper adMapper, ResourceStorage storage, DateTimeProcessor dateTimeProcessor, ResolveIntentHelper uriParser, CountryManager countryManager, BusinessOperations businessOperations, BusinessContactsMapper businessContactsMapper, RecommendsReducer recommendsReducer, PostingInMemStorage postingStorage, PhoneCodeLookup codeOperations, UserStorage userStorage, AdPageCallBackFormStorage adPageCallBackFormStorage, CampaignReducer campaignReducer, CompositeFlagStateResolver flagResolver, InsertCsatFeedModelUseCase insertCsatFeedModelUseCase, BrasaTorModelFactory createCsatFeedModelUseCase) {
        return new AdPageFeedReducer(adMapper, storage, dateTimeProcessor, uriParser, countryManager, businessOperations, businessContactsMapper, recommendsReducer, postingStorage, codeOperations, userStorage, adPageCallBackFormStorage, campaignReducer, flagResolver, insertCsatFeedModelUseCase, createCsatFeedModelUseCase);
    }

    /**
     * Overload for callers that already hold Provider2 instances. They are stored as given,
     * without wrapping.
     */
    public static AdPageFeedReducer_Factory create(Provider2<AdMapper> adMapperProvider, Provider2<ResourceStorage> resStorageProvider, Provider2<DateTimeProcessor> dateTimeProcessorProvider, Provider2<ResolveIntentHelper> resolveIntentHelperProvider, Provider2<CountryManager> countryManagerProvider, Provider2<BusinessOperations> businessOperationsProvider, Provider2<BusinessContactsMapper> businessContactsMapperProvider, Provider2<RecommendsReducer> recommendsReducerProvider, Provider2<PostingInMemStorage> postingStorageProvider, Provider2<PhoneCodeLookup> codeOperationsProvider, Provider2<UserStorage> userStorageProvider, Provider2<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider, Provider2<CampaignReducer> campaignReducerProvider, Provider2<CompositeFlagStateResolver> flagResolverProvider, Provider2<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider, Provider2<BrasaTorModelFactory> createCsatFeedModelUseCaseProvider) {
        return new AdPageFeedReducer_Factory(adMapperProvider, resStorageProvider, dateTimeProcessorProvider, resolveIntentHelperProvider, countryManagerProvider, businessOperationsProvider, businessContactsMapperProvider, recommendsReducerProvider, postingStorageProvider, codeOperationsProvider, userStorageProvider, adPageCallBackFormStorageProvider, campaignReducerProvider, flagResolverProvider, insertCsatFeedModelUseCaseProvider, createCsatFeedModelUseCaseProvider);
    }

    @Override
    public AdPageFeedReducer get() {
        // Java evaluates these left to right, so the providers are asked in constructor order. A
        // provider with side effects in get() sees that order.
        return newInstance(adMapperProvider.get(), resStorageProvider.get(), dateTimeProcessorProvider.get(), resolveIntentHelperProvider.get(), countryManagerProvider.get(), businessOperationsProvider.get(), businessContactsMapperProvider.get(), recommendsReducerProvider.get(), postingStorageProvider.get(), codeOperationsProvider.get(), userStorageProvider.get(), adPageCallBackFormStorageProvider.get(), campaignReducerProvider.get(), flagResolverProvider.get(), insertCsatFeedModelUseCaseProvider.get(), createCsatFeedModelUseCaseProvider.get());
    }
}
