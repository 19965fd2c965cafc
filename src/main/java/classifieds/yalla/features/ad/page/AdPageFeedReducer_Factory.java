/*
 * Supplies AdPageFeedReducer instances from sixteen stored providers, among them mappers,
 * storages, a country manager, business operations, a recommends reducer, a campaign reducer, a
 * composite flag resolver and CSAT helpers. Two create overloads end in the same constructor: one
 * takes javax.inject.Provider values and wraps each, the other stores Provider values as given.
 * Either way nothing is resolved until get, which calls every provider once in field order and
 * hands the values to newInstance. LoadAdPageFeedStateDispatcher_Factory takes a provider of
 * AdPageFeedReducer, which an instance of this class can supply.
 */
package classifieds.yalla.features.ad.page;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.features.ad.BusinessContactsMapper;
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormStorage;
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer;
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.features.csat.domain.CsatModelFactory;
import classifieds.yalla.features.csat.domain.InsertCsatFeedModelUseCase;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.location.DateTimeProcessor;
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.translations.data.local.ResourceStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdPageFeedReducer_Factory implements Factory<AdPageFeedReducer> {
    /**
     * An AdMapper_Factory can fill this slot, which makes each get build a fresh AdMapper as well.
     */
    private final Provider<AdMapper> adMapperProvider;

    private final Provider<ResourceStorage> resStorageProvider;

    private final Provider<DateTimeProcessor> dateTimeProcessorProvider;

    /**
     * Supplies ResolveIntentHelper; newInstance receives it under the parameter name uriParser.
     */
    private final Provider<ResolveIntentHelper> resolveIntentHelperProvider;

    /**
     * CountryManager also appears in AdMapper_Factory, AdOperations_Factory and
     * BusinessContactsMapper_Factory, and each of them resolves its own provider.
     */
    private final Provider<CountryManager> countryManagerProvider;

    private final Provider<BusinessOperations> businessOperationsProvider;

    /**
     * A BusinessContactsMapper_Factory can fill this slot.
     */
    private final Provider<BusinessContactsMapper> businessContactsMapperProvider;

    private final Provider<RecommendsReducer> recommendsReducerProvider;

    private final Provider<PostingInMemStorage> postingStorageProvider;

    /**
     * Supplies PhoneCodeLookup despite its name; newInstance takes it as codeOperations.
     */
    private final Provider<PhoneCodeLookup> codeOperationsProvider;

    /**
     * UserStorage is also requested by AdMapper_Factory, AdsOperations_Factory and
     * AdViesBannerOperations_Factory, and each of them resolves its own provider per get.
     */
    private final Provider<UserStorage> userStorageProvider;

    private final Provider<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider;

    /**
     * AdMapper_Factory also depends on a CampaignReducer. Each factory calls its own provider, so
     * whether both receive the same CampaignReducer depends on what those providers return.
     */
    private final Provider<CampaignReducer> campaignReducerProvider;

    private final Provider<CompositeFlagStateResolver> flagResolverProvider;

    /**
     * Carries InsertCsatFeedModelUseCase, the fifteenth constructor argument, placed just before
     * the CsatModelFactory provider.
     */
    private final Provider<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider;

    private final Provider<CsatModelFactory> createCsatFeedModelUseCaseProvider;

    /**
     * Only the providers are stored here; nothing is resolved until get(). Field names do not
     * always follow their types: createCsatFeedModelUseCaseProvider carries
     * CsatModelFactory.
     */
    public AdPageFeedReducer_Factory(Provider<AdMapper> adMapperProvider, Provider<ResourceStorage> resStorageProvider, Provider<DateTimeProcessor> dateTimeProcessorProvider, Provider<ResolveIntentHelper> resolveIntentHelperProvider, Provider<CountryManager> countryManagerProvider, Provider<BusinessOperations> businessOperationsProvider, Provider<BusinessContactsMapper> businessContactsMapperProvider, Provider<RecommendsReducer> recommendsReducerProvider, Provider<PostingInMemStorage> postingStorageProvider, Provider<PhoneCodeLookup> codeOperationsProvider, Provider<UserStorage> userStorageProvider, Provider<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider, Provider<CampaignReducer> campaignReducerProvider, Provider<CompositeFlagStateResolver> flagResolverProvider, Provider<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider, Provider<CsatModelFactory> createCsatFeedModelUseCaseProvider) {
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
     * Providers.asDaggerProvider so the constructor gets the Provider it expects. The sixteen arguments
     * must stay in the same order as the constructor.
     */
    public static AdPageFeedReducer_Factory create(javax.inject.Provider<AdMapper> adMapperProvider, javax.inject.Provider<ResourceStorage> resStorageProvider, javax.inject.Provider<DateTimeProcessor> dateTimeProcessorProvider, javax.inject.Provider<ResolveIntentHelper> resolveIntentHelperProvider, javax.inject.Provider<CountryManager> countryManagerProvider, javax.inject.Provider<BusinessOperations> businessOperationsProvider, javax.inject.Provider<BusinessContactsMapper> businessContactsMapperProvider, javax.inject.Provider<RecommendsReducer> recommendsReducerProvider, javax.inject.Provider<PostingInMemStorage> postingStorageProvider, javax.inject.Provider<PhoneCodeLookup> codeOperationsProvider, javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider, javax.inject.Provider<CampaignReducer> campaignReducerProvider, javax.inject.Provider<CompositeFlagStateResolver> flagResolverProvider, javax.inject.Provider<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider, javax.inject.Provider<CsatModelFactory> createCsatFeedModelUseCaseProvider) {
        // Wrapping happens once here. The wrapped providers are asked for values only later, in
        // get, with one call each per reducer built.
        return new AdPageFeedReducer_Factory(Providers.asDaggerProvider(adMapperProvider), Providers.asDaggerProvider(resStorageProvider), Providers.asDaggerProvider(dateTimeProcessorProvider), Providers.asDaggerProvider(resolveIntentHelperProvider), Providers.asDaggerProvider(countryManagerProvider), Providers.asDaggerProvider(businessOperationsProvider), Providers.asDaggerProvider(businessContactsMapperProvider), Providers.asDaggerProvider(recommendsReducerProvider), Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(codeOperationsProvider), Providers.asDaggerProvider(userStorageProvider), Providers.asDaggerProvider(adPageCallBackFormStorageProvider), Providers.asDaggerProvider(campaignReducerProvider), Providers.asDaggerProvider(flagResolverProvider), Providers.asDaggerProvider(insertCsatFeedModelUseCaseProvider), Providers.asDaggerProvider(createCsatFeedModelUseCaseProvider));
    }

    /**
     * Skips providers entirely, so callers that already hold the sixteen dependencies can build a
     * reducer directly, in the order the constructor declares.
     */
    public static AdPageFeedReducer newInstance(AdMapper adMapper, ResourceStorage storage, DateTimeProcessor dateTimeProcessor, ResolveIntentHelper uriParser, CountryManager countryManager, BusinessOperations businessOperations, BusinessContactsMapper businessContactsMapper, RecommendsReducer recommendsReducer, PostingInMemStorage postingStorage, PhoneCodeLookup codeOperations, UserStorage userStorage, AdPageCallBackFormStorage adPageCallBackFormStorage, CampaignReducer campaignReducer, CompositeFlagStateResolver flagResolver, InsertCsatFeedModelUseCase insertCsatFeedModelUseCase, CsatModelFactory createCsatFeedModelUseCase) {
        return new AdPageFeedReducer(adMapper, storage, dateTimeProcessor, uriParser, countryManager, businessOperations, businessContactsMapper, recommendsReducer, postingStorage, codeOperations, userStorage, adPageCallBackFormStorage, campaignReducer, flagResolver, insertCsatFeedModelUseCase, createCsatFeedModelUseCase);
    }

    /**
     * Overload for callers that already hold Provider instances. They are stored as given,
     * without wrapping.
     */
    public static AdPageFeedReducer_Factory create(Provider<AdMapper> adMapperProvider, Provider<ResourceStorage> resStorageProvider, Provider<DateTimeProcessor> dateTimeProcessorProvider, Provider<ResolveIntentHelper> resolveIntentHelperProvider, Provider<CountryManager> countryManagerProvider, Provider<BusinessOperations> businessOperationsProvider, Provider<BusinessContactsMapper> businessContactsMapperProvider, Provider<RecommendsReducer> recommendsReducerProvider, Provider<PostingInMemStorage> postingStorageProvider, Provider<PhoneCodeLookup> codeOperationsProvider, Provider<UserStorage> userStorageProvider, Provider<AdPageCallBackFormStorage> adPageCallBackFormStorageProvider, Provider<CampaignReducer> campaignReducerProvider, Provider<CompositeFlagStateResolver> flagResolverProvider, Provider<InsertCsatFeedModelUseCase> insertCsatFeedModelUseCaseProvider, Provider<CsatModelFactory> createCsatFeedModelUseCaseProvider) {
        // A call whose arguments are typed as Provider resolves to this overload, because it
        // matches their types exactly.
        return new AdPageFeedReducer_Factory(adMapperProvider, resStorageProvider, dateTimeProcessorProvider, resolveIntentHelperProvider, countryManagerProvider, businessOperationsProvider, businessContactsMapperProvider, recommendsReducerProvider, postingStorageProvider, codeOperationsProvider, userStorageProvider, adPageCallBackFormStorageProvider, campaignReducerProvider, flagResolverProvider, insertCsatFeedModelUseCaseProvider, createCsatFeedModelUseCaseProvider);
    }

    @Override
    public AdPageFeedReducer get() {
        // Resolves the sixteen providers left to right, one call each, then constructs a new
        // AdPageFeedReducer. If a provider throws, those after it are not called and no reducer is
        // returned. For example, with every slot filled by a plain provider, one get makes sixteen
        // provider calls and one constructor call. If adMapperProvider is an AdMapper_Factory,
        // that slot alone adds ten more provider calls for the dependencies of AdMapper.
        return newInstance(adMapperProvider.get(), resStorageProvider.get(), dateTimeProcessorProvider.get(), resolveIntentHelperProvider.get(), countryManagerProvider.get(), businessOperationsProvider.get(), businessContactsMapperProvider.get(), recommendsReducerProvider.get(), postingStorageProvider.get(), codeOperationsProvider.get(), userStorageProvider.get(), adPageCallBackFormStorageProvider.get(), campaignReducerProvider.get(), flagResolverProvider.get(), insertCsatFeedModelUseCaseProvider.get(), createCsatFeedModelUseCaseProvider.get());
    }
}
