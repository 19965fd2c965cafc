package classifieds.yalla.features.payment.ppv.controller.campaign;

import app.factory.store.PhoneCodeLookup;

import adviews.BusinessPlanMapper;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.shared.AppResourceProvider;
import classifieds.yalla.shared.data.storage.CurrencyCatalog;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import experiments.ExperimentsResolver;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new CampaignReducer on every get(), and no instance is cached here.
 */
public final class CampaignReducerFactory implements c_2 {

/**
 * All eleven parameters share one type, so the compiler cannot catch a swapped argument. The order
 * must match the casts in get(), and a mismatch shows up only as a ClassCastException when get()
 * runs.
 */
public CampaignReducerFactory(f_2 sharedServiceProvider, f_2 localeStorageProvider, f_2 userStorageProvider, f_2 countryManagerProvider, f_2 phoneCodeLookupProvider, f_2 experimentsResolverProvider, f_2 flagStateResolverProvider, f_2 campaignStorageProvider, f_2 businessPlanMapperProvider, f_2 bbUtilsProvider, f_2 storageAccessProvider) {
    this.sharedServiceProvider = sharedServiceProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.userStorageProvider = userStorageProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.phoneCodeLookupProvider = phoneCodeLookupProvider;
    this.experimentsResolverProvider = experimentsResolverProvider;
    this.flagStateResolverProvider = flagStateResolverProvider;
    this.campaignStorageProvider = campaignStorageProvider;
    this.businessPlanMapperProvider = businessPlanMapperProvider;
    this.bbUtilsProvider = bbUtilsProvider;
    this.storageAccessProvider = storageAccessProvider;
  }

    private final f_2 sharedServiceProvider;

    private final f_2 localeStorageProvider;

    private final f_2 userStorageProvider;

    private final f_2 countryManagerProvider;

    private final f_2 phoneCodeLookupProvider;

    private final f_2 experimentsResolverProvider;

    private final f_2 flagStateResolverProvider;

    private final f_2 campaignStorageProvider;

    private final f_2 businessPlanMapperProvider;

    private final f_2 bbUtilsProvider;

    private final f_2 storageAccessProvider;

    /**
     * Several field names differ from the types they yield. sharedServiceProvider gives
     * AppResourceProvider, storageAccessProvider gives CurrencyCatalog, and localeStorageProvider
     * gives LocalizedResources. The casts decide.
     */
    @Override
  public CampaignReducer get() {
    return createReducer((AppResourceProvider) sharedServiceProvider.get(), (LocalizedResources) localeStorageProvider.get(), (UserStorage) userStorageProvider.get(), (CountryManager) countryManagerProvider.get(), (PhoneCodeLookup) phoneCodeLookupProvider.get(), (ExperimentsResolver) experimentsResolverProvider.get(), (CompositeFlagStateResolver) flagStateResolverProvider.get(), (CampaignStorage) campaignStorageProvider.get(), (BusinessPlanMapper) businessPlanMapperProvider.get(), (BBUtils) bbUtilsProvider.get(), (CurrencyCatalog) storageAccessProvider.get());
  }

  /**
   * Performs no checks. A null provider is only noticed when get() dereferences it.
   */
  public static CampaignReducerFactory create(f_2 sharedServiceProvider, f_2 localeStorageProvider, f_2 userStorageProvider, f_2 countryManagerProvider, f_2 phoneCodeLookupProvider, f_2 experimentsResolverProvider, f_2 flagStateResolverProvider, f_2 campaignStorageProvider, f_2 businessPlanMapperProvider, f_2 bbUtilsProvider, f_2 storageAccessProvider) {
    return new CampaignReducerFactory(sharedServiceProvider, localeStorageProvider, userStorageProvider, countryManagerProvider, phoneCodeLookupProvider, experimentsResolverProvider, flagStateResolverProvider, campaignStorageProvider, businessPlanMapperProvider, bbUtilsProvider, storageAccessProvider);
  }

  /**
   * Lets callers with already-resolved dependencies skip the providers. Arguments pass through
   * unchanged and in order.
   */
  public static CampaignReducer createReducer(AppResourceProvider appResourceProvider, LocalizedResources localizedResources, UserStorage userStorage, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup, ExperimentsResolver experimentsResolver, CompositeFlagStateResolver compositeFlagStateResolver, CampaignStorage campaignStorage, BusinessPlanMapper businessPlanMapper, BBUtils bbUtils, CurrencyCatalog currencyCatalog) {
    return new CampaignReducer(appResourceProvider, localizedResources, userStorage, countryManager, phoneCodeLookup, experimentsResolver, compositeFlagStateResolver, campaignStorage, businessPlanMapper, bbUtils, currencyCatalog);
  }
}
