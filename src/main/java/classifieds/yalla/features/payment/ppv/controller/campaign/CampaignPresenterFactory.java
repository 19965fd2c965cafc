package classifieds.yalla.features.payment.ppv.controller.campaign;

import results.ResultHandler;

import toast.Toaster;

import app.auth.validation.AuthInputValidator;

import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils;
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory;
import classifieds.yalla.features.payment.ppv.PPVAnalytics;
import classifieds.yalla.features.payment.ppv.operations.CampaignAdOperations;
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;
import classifieds.yalla.wallet.domain.use_case.WalletUseCase;

import coroutines.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import perf.tracing.PerformanceTrace;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new CampaignPresenter on every get(). Nothing is cached here, so a caller that needs
 * one shared presenter must keep the instance itself.
 */
public final class CampaignPresenterFactory implements c_2 {

/**
 * All 26 parameters share one type, so the compiler cannot catch a swapped pair. Each argument's
 * position must match the cast it receives in get(). A mismatch shows up only as a
 * ClassCastException when get() runs, not at construction.
 */
public CampaignPresenterFactory(f_2 modalCommunicationOperationsProvider, f_2 bbUtilsProvider, f_2 tabMenuRouterProvider, f_2 appRouterProvider, f_2 campaignBuilderOperationsProvider, f_2 paymentResultProvider, f_2 ppvAnalyticsProvider, f_2 toasterProvider, f_2 eventBusProvider, f_2 userStorageProvider, f_2 localeStorageProvider, f_2 authInputValidatorProvider, f_2 platformProvider, f_2 campaignReducerProvider, f_2 adOperationsProvider, f_2 campaignStorageProvider, f_2 campaignAdOperationsProvider, f_2 callbackUseCaseProvider, f_2 flagStateResolverProvider, f_2 loyaltyAnalyticsProvider, f_2 ppvProvider, f_2 experimentsResolverProvider, f_2 coroutineDispatchersProvider, f_2 walletUseCaseProvider, f_2 loyaltyUseCaseProvider, f_2 performanceTraceProvider) {
    this.modalCommunicationOperationsProvider = modalCommunicationOperationsProvider;
    this.bbUtilsProvider = bbUtilsProvider;
    this.tabMenuRouterProvider = tabMenuRouterProvider;
    this.appRouterProvider = appRouterProvider;
    this.campaignBuilderOperationsProvider = campaignBuilderOperationsProvider;
    this.paymentResultProvider = paymentResultProvider;
    this.ppvAnalyticsProvider = ppvAnalyticsProvider;
    this.toasterProvider = toasterProvider;
    this.eventBusProvider = eventBusProvider;
    this.userStorageProvider = userStorageProvider;
    this.localeStorageProvider = localeStorageProvider;
    this.authInputValidatorProvider = authInputValidatorProvider;
    this.platformProvider = platformProvider;
    this.campaignReducerProvider = campaignReducerProvider;
    this.adOperationsProvider = adOperationsProvider;
    this.campaignStorageProvider = campaignStorageProvider;
    this.campaignAdOperationsProvider = campaignAdOperationsProvider;
    this.callbackUseCaseProvider = callbackUseCaseProvider;
    this.flagStateResolverProvider = flagStateResolverProvider;
    this.loyaltyAnalyticsProvider = loyaltyAnalyticsProvider;
    this.ppvProvider = ppvProvider;
    this.experimentsResolverProvider = experimentsResolverProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.walletUseCaseProvider = walletUseCaseProvider;
    this.loyaltyUseCaseProvider = loyaltyUseCaseProvider;
    this.performanceTraceProvider = performanceTraceProvider;
  }

    private final f_2 modalCommunicationOperationsProvider;

    private final f_2 bbUtilsProvider;

    private final f_2 tabMenuRouterProvider;

    private final f_2 appRouterProvider;

    private final f_2 campaignBuilderOperationsProvider;

    /**
     * Supplies the ResultHandler handed to the presenter. The cast in get() decides the type, not
     * this field's name.
     */
    private final f_2 paymentResultProvider;

    private final f_2 ppvAnalyticsProvider;

    private final f_2 toasterProvider;

    private final f_2 eventBusProvider;

    private final f_2 userStorageProvider;

    /**
     * Supplies LocalizedResources, not a locale storage type.
     */
    private final f_2 localeStorageProvider;

    private final f_2 authInputValidatorProvider;

    /**
     * Supplies the Connectivity dependency.
     */
    private final f_2 platformProvider;

    private final f_2 campaignReducerProvider;

    private final f_2 adOperationsProvider;

    private final f_2 campaignStorageProvider;

    private final f_2 campaignAdOperationsProvider;

    private final f_2 callbackUseCaseProvider;

    private final f_2 flagStateResolverProvider;

    private final f_2 loyaltyAnalyticsProvider;

    /**
     * Supplies the LoyaltyInfoUrlFactory, the same type CountryLocaleFactory produces.
     */
    private final f_2 ppvProvider;

    private final f_2 experimentsResolverProvider;

    private final f_2 coroutineDispatchersProvider;

    private final f_2 walletUseCaseProvider;

    private final f_2 loyaltyUseCaseProvider;

    private final f_2 performanceTraceProvider;

    /**
     * Providers are resolved one at a time in parameter order, all before the presenter exists. If
     * any get() or cast throws, no presenter is built and the results already obtained are
     * dropped.
     */
    @Override
  public CampaignPresenter get() {
    return createPresenter((ModalCommunicationOperations) modalCommunicationOperationsProvider.get(), (BBUtils) bbUtilsProvider.get(), (TabMenuRouter) tabMenuRouterProvider.get(), (AppRouter) appRouterProvider.get(), (CampaignBuilderOperations) campaignBuilderOperationsProvider.get(), (ResultHandler) paymentResultProvider.get(), (PPVAnalytics) ppvAnalyticsProvider.get(), (Toaster) toasterProvider.get(), (EventBus) eventBusProvider.get(), (UserStorage) userStorageProvider.get(), (LocalizedResources) localeStorageProvider.get(), (AuthInputValidator) authInputValidatorProvider.get(), (Connectivity) platformProvider.get(), (CampaignReducer) campaignReducerProvider.get(), (AdOperations) adOperationsProvider.get(), (CampaignStorage) campaignStorageProvider.get(), (CampaignAdOperations) campaignAdOperationsProvider.get(), (CallbackSetCallbackFormUseCase) callbackUseCaseProvider.get(), (CompositeFlagStateResolver) flagStateResolverProvider.get(), (LoyaltyAnalytics) loyaltyAnalyticsProvider.get(), (LoyaltyInfoUrlFactory) ppvProvider.get(), (ExperimentsResolver) experimentsResolverProvider.get(), (CoroutineDispatchers) coroutineDispatchersProvider.get(), (WalletUseCase) walletUseCaseProvider.get(), (GetLoyaltyBalanceUseCase) loyaltyUseCaseProvider.get(), (PerformanceTrace) performanceTraceProvider.get());
  }

  /**
   * Stores the providers without checking them. A null provider is only noticed when get()
   * dereferences it.
   */
  public static CampaignPresenterFactory create(f_2 modalCommunicationOperationsProvider, f_2 bbUtilsProvider, f_2 tabMenuRouterProvider, f_2 appRouterProvider, f_2 campaignBuilderOperationsProvider, f_2 paymentResultProvider, f_2 ppvAnalyticsProvider, f_2 toasterProvider, f_2 eventBusProvider, f_2 userStorageProvider, f_2 localeStorageProvider, f_2 authInputValidatorProvider, f_2 platformProvider, f_2 campaignReducerProvider, f_2 adOperationsProvider, f_2 campaignStorageProvider, f_2 campaignAdOperationsProvider, f_2 callbackUseCaseProvider, f_2 flagStateResolverProvider, f_2 loyaltyAnalyticsProvider, f_2 ppvProvider, f_2 experimentsResolverProvider, f_2 coroutineDispatchersProvider, f_2 walletUseCaseProvider, f_2 loyaltyUseCaseProvider, f_2 performanceTraceProvider) {
    return new CampaignPresenterFactory(modalCommunicationOperationsProvider, bbUtilsProvider, tabMenuRouterProvider, appRouterProvider, campaignBuilderOperationsProvider, paymentResultProvider, ppvAnalyticsProvider, toasterProvider, eventBusProvider, userStorageProvider, localeStorageProvider, authInputValidatorProvider, platformProvider, campaignReducerProvider, adOperationsProvider, campaignStorageProvider, campaignAdOperationsProvider, callbackUseCaseProvider, flagStateResolverProvider, loyaltyAnalyticsProvider, ppvProvider, experimentsResolverProvider, coroutineDispatchersProvider, walletUseCaseProvider, loyaltyUseCaseProvider, performanceTraceProvider);
  }

  /**
   * Lets callers with already-resolved dependencies bypass the providers. Every argument passes
   * through unchanged and in the same order.
   */
  public static CampaignPresenter createPresenter(ModalCommunicationOperations modalCommunicationOperations, BBUtils bbUtils, TabMenuRouter tabMenuRouter, AppRouter appRouter, CampaignBuilderOperations campaignBuilderOperations, ResultHandler resultHandler, PPVAnalytics ppvAnalytics, Toaster toaster, EventBus eventBus, UserStorage userStorage, LocalizedResources localizedResources, AuthInputValidator authInputValidator, Connectivity connectivity, CampaignReducer campaignReducer, AdOperations adOperations, CampaignStorage campaignStorage, CampaignAdOperations campaignAdOperations, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, CompositeFlagStateResolver compositeFlagStateResolver, LoyaltyAnalytics loyaltyAnalytics, LoyaltyInfoUrlFactory loyaltyInfoUrlFactory, ExperimentsResolver experimentsResolver, CoroutineDispatchers coroutineDispatchers, WalletUseCase walletUseCase, GetLoyaltyBalanceUseCase getLoyaltyBalanceUseCase, PerformanceTrace performanceTrace) {
    return new CampaignPresenter(modalCommunicationOperations, bbUtils, tabMenuRouter, appRouter, campaignBuilderOperations, resultHandler, ppvAnalytics, toaster, eventBus, userStorage, localizedResources, authInputValidator, connectivity, campaignReducer, adOperations, campaignStorage, campaignAdOperations, callbackSetCallbackFormUseCase, compositeFlagStateResolver, loyaltyAnalytics, loyaltyInfoUrlFactory, experimentsResolver, coroutineDispatchers, walletUseCase, getLoyaltyBalanceUseCase, performanceTrace);
  }
}
