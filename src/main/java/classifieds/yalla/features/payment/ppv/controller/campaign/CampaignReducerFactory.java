/*
 * Builds CampaignReducer instances from eleven injected dependencies. get() resolves each provider
 * once, casts it to the type at that constructor position and hands everything to createReducer.
 * createReducer calls the CampaignReducer constructor with the arguments in unchanged order.
 * create wraps the providers, and createReducer allows building a reducer directly from ready
 * instances.
 */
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

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignReducerFactory implements Factory {

/**
 * Only stores the providers; nothing is resolved until get() runs, so binding errors surface
 * there.
 */
public CampaignReducerFactory(Provider sharedServiceProvider, Provider localeStorageProvider, Provider userStorageProvider, Provider countryManagerProvider, Provider phoneCodeLookupProvider, Provider experimentsResolverProvider, Provider flagStateResolverProvider, Provider campaignStorageProvider, Provider businessPlanMapperProvider, Provider bbUtilsProvider, Provider storageAccessProvider) {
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

    /**
     * Cast to AppResourceProvider in get(); the field name does not reflect that type.
     */
    private final Provider sharedServiceProvider;

    private final Provider localeStorageProvider;

    private final Provider userStorageProvider;

    private final Provider countryManagerProvider;

    /**
     * Cast to PhoneCodeLookup in get().
     */
    private final Provider phoneCodeLookupProvider;

    private final Provider experimentsResolverProvider;

    private final Provider flagStateResolverProvider;

    /**
     * Supplies CampaignStorage, the type CampaignStorageFactory builds from a
     * PreferencesDataSource; CampaignPresenter receives one as well.
     */
    private final Provider campaignStorageProvider;

    /**
     * Cast to BusinessPlanMapper in get().
     */
    private final Provider businessPlanMapperProvider;

    private final Provider bbUtilsProvider;

    /**
     * Cast to CurrencyCatalog in get(), the last constructor argument, despite its storage-access
     * name.
     */
    private final Provider storageAccessProvider;

    @Override
  public CampaignReducer get() {
    // Each call returns a new CampaignReducer; because every provider is raw, a provider wired to
    // the wrong type compiles and only fails here with ClassCastException at its cast.
    return createReducer((AppResourceProvider) sharedServiceProvider.get(), (LocalizedResources) localeStorageProvider.get(), (UserStorage) userStorageProvider.get(), (CountryManager) countryManagerProvider.get(), (PhoneCodeLookup) phoneCodeLookupProvider.get(), (ExperimentsResolver) experimentsResolverProvider.get(), (CompositeFlagStateResolver) flagStateResolverProvider.get(), (CampaignStorage) campaignStorageProvider.get(), (BusinessPlanMapper) businessPlanMapperProvider.get(), (BBUtils) bbUtilsProvider.get(), (CurrencyCatalog) storageAccessProvider.get());
  }

  /**
   * Parameter order must match the constructor; swapping two providers is not caught by the
   * compiler, since all of them are untyped.
   */
  public static CampaignReducerFactory create(Provider sharedServiceProvider, Provider localeStorageProvider, Provider userStorageProvider, Provider countryManagerProvider, Provider phoneCodeLookupProvider, Provider experimentsResolverProvider, Provider flagStateResolverProvider, Provider campaignStorageProvider, Provider businessPlanMapperProvider, Provider bbUtilsProvider, Provider storageAccessProvider) {
    return new CampaignReducerFactory(sharedServiceProvider, localeStorageProvider, userStorageProvider, countryManagerProvider, phoneCodeLookupProvider, experimentsResolverProvider, flagStateResolverProvider, campaignStorageProvider, businessPlanMapperProvider, bbUtilsProvider, storageAccessProvider);
  }

  /**
   * Usable without providers, for example with hand-built instances; the argument order mirrors
   * the CampaignReducer constructor one to one.
   */
  public static CampaignReducer createReducer(AppResourceProvider appResourceProvider, LocalizedResources localizedResources, UserStorage userStorage, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup, ExperimentsResolver experimentsResolver, CompositeFlagStateResolver compositeFlagStateResolver, CampaignStorage campaignStorage, BusinessPlanMapper businessPlanMapper, BBUtils bbUtils, CurrencyCatalog currencyCatalog) {
    return new CampaignReducer(appResourceProvider, localizedResources, userStorage, countryManager, phoneCodeLookup, experimentsResolver, compositeFlagStateResolver, campaignStorage, businessPlanMapper, bbUtils, currencyCatalog);
  }
}
