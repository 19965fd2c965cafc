/*
 * Assembles a CampaignPresenter from twenty-six injected dependencies. The constructor only stores
 * the providers; get() resolves each one once, casts it to the type CampaignPresenter expects and
 * passes the lot to createPresenter. createPresenter calls the CampaignPresenter constructor with
 * the arguments in the same order. create builds the factory from providers, and createPresenter
 * can be called directly with ready instances. The provider order is shared by the constructor,
 * create, get and createPresenter, so all four must change together when a dependency is added or
 * removed.
 */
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
import classifieds.yalla.wallet.domain.use_case.WalletPaymentSelectionParser;

import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import perf.tracing.PerformanceTrace;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignPresenterFactory implements Factory {

/**
 * Nothing is resolved here, so building the factory creates none of the dependencies; a missing or
 * failing binding only shows up when get() runs.
 */
public CampaignPresenterFactory(Provider modalCommunicationOperationsProvider, Provider bbUtilsProvider, Provider tabMenuRouterProvider, Provider appRouterProvider, Provider campaignBuilderOperationsProvider, Provider paymentResultProvider, Provider ppvAnalyticsProvider, Provider toasterProvider, Provider eventBusProvider, Provider userStorageProvider, Provider localeStorageProvider, Provider authInputValidatorProvider, Provider platformProvider, Provider campaignReducerProvider, Provider adOperationsProvider, Provider campaignStorageProvider, Provider campaignAdOperationsProvider, Provider callbackUseCaseProvider, Provider flagStateResolverProvider, Provider loyaltyAnalyticsProvider, Provider ppvProvider, Provider experimentsResolverProvider, Provider coroutineDispatchersProvider, Provider walletUseCaseProvider, Provider loyaltyUseCaseProvider, Provider performanceTraceProvider) {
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

    private final Provider modalCommunicationOperationsProvider;

    /**
     * Supplies BBUtils, a type that CampaignReducerFactory also passes into CampaignReducer.
     */
    private final Provider bbUtilsProvider;

    /**
     * Supplies TabMenuRouter; appRouterProvider below supplies the separate AppRouter, and the
     * presenter receives both.
     */
    private final Provider tabMenuRouterProvider;

    private final Provider appRouterProvider;

    /**
     * Cast to CampaignBuilderOperations; adOperationsProvider and campaignAdOperationsProvider
     * supply two further, distinct operation types.
     */
    private final Provider campaignBuilderOperationsProvider;

    /**
     * Despite its name, this provider is cast to ResultHandler in get(), not to a payment result
     * type.
     */
    private final Provider paymentResultProvider;

    /**
     * Supplies PPVAnalytics; PPVAnalyticsFactory creates a new instance on each get(), so whether
     * presenters share one depends on how this binding is scoped.
     */
    private final Provider ppvAnalyticsProvider;

    private final Provider toasterProvider;

    private final Provider eventBusProvider;

    private final Provider userStorageProvider;

    /**
     * Cast to LocalizedResources in get(), the same type CampaignBuilderPresenterFactory and
     * CampaignReducerFactory read through identically named providers.
     */
    private final Provider localeStorageProvider;

    private final Provider authInputValidatorProvider;

    /**
     * Cast to Connectivity in get(), whatever the field name suggests.
     */
    private final Provider platformProvider;

    /**
     * Supplies the CampaignReducer handed to the presenter; CampaignReducerFactory builds that
     * type from its own eleven dependencies.
     */
    private final Provider campaignReducerProvider;

    private final Provider adOperationsProvider;

    /**
     * CampaignStorage is requested here and again by CampaignReducerFactory; whether the presenter
     * and its reducer share one storage instance depends on how the providers are bound, not on
     * this class.
     */
    private final Provider campaignStorageProvider;

    private final Provider campaignAdOperationsProvider;

    /**
     * Cast to CallbackSetCallbackFormUseCase in get().
     */
    private final Provider callbackUseCaseProvider;

    private final Provider flagStateResolverProvider;

    /**
     * Cast to LoyaltyAnalytics, a dependency separate from the PPVAnalytics supplied by
     * ppvAnalyticsProvider.
     */
    private final Provider loyaltyAnalyticsProvider;

    /**
     * Supplies the LoyaltyInfoUrlFactory, the same type LoyaltyInfoUrlFactoryFactory produces.
     */
    private final Provider ppvProvider;

    private final Provider experimentsResolverProvider;

    /**
     * Supplies CoroutineDispatchers, the same type PPVAnalytics receives through its own factory.
     */
    private final Provider coroutineDispatchersProvider;

    /**
     * Cast to WalletPaymentSelectionParser in get().
     */
    private final Provider walletUseCaseProvider;

    /**
     * Cast to GetLoyaltyBalanceUseCase in get().
     */
    private final Provider loyaltyUseCaseProvider;

    private final Provider performanceTraceProvider;

    @Override
  public CampaignPresenter get() {
    // Each call resolves all twenty-six providers and returns a fresh CampaignPresenter; casts
    // follow parameter position, so a provider bound to the wrong type fails here with
    // ClassCastException.
    return createPresenter((ModalCommunicationOperations) modalCommunicationOperationsProvider.get(), (BBUtils) bbUtilsProvider.get(), (TabMenuRouter) tabMenuRouterProvider.get(), (AppRouter) appRouterProvider.get(), (CampaignBuilderOperations) campaignBuilderOperationsProvider.get(), (ResultHandler) paymentResultProvider.get(), (PPVAnalytics) ppvAnalyticsProvider.get(), (Toaster) toasterProvider.get(), (EventBus) eventBusProvider.get(), (UserStorage) userStorageProvider.get(), (LocalizedResources) localeStorageProvider.get(), (AuthInputValidator) authInputValidatorProvider.get(), (Connectivity) platformProvider.get(), (CampaignReducer) campaignReducerProvider.get(), (AdOperations) adOperationsProvider.get(), (CampaignStorage) campaignStorageProvider.get(), (CampaignAdOperations) campaignAdOperationsProvider.get(), (CallbackSetCallbackFormUseCase) callbackUseCaseProvider.get(), (CompositeFlagStateResolver) flagStateResolverProvider.get(), (LoyaltyAnalytics) loyaltyAnalyticsProvider.get(), (LoyaltyInfoUrlFactory) ppvProvider.get(), (ExperimentsResolver) experimentsResolverProvider.get(), (CoroutineDispatchers) coroutineDispatchersProvider.get(), (WalletPaymentSelectionParser) walletUseCaseProvider.get(), (GetLoyaltyBalanceUseCase) loyaltyUseCaseProvider.get(), (PerformanceTrace) performanceTraceProvider.get());
  }

  /**
   * Only wraps the providers; their order must match the constructor's, since both take twenty-six
   * untyped Provider values and a swap compiles cleanly but fails at get().
   */
  public static CampaignPresenterFactory create(Provider modalCommunicationOperationsProvider, Provider bbUtilsProvider, Provider tabMenuRouterProvider, Provider appRouterProvider, Provider campaignBuilderOperationsProvider, Provider paymentResultProvider, Provider ppvAnalyticsProvider, Provider toasterProvider, Provider eventBusProvider, Provider userStorageProvider, Provider localeStorageProvider, Provider authInputValidatorProvider, Provider platformProvider, Provider campaignReducerProvider, Provider adOperationsProvider, Provider campaignStorageProvider, Provider campaignAdOperationsProvider, Provider callbackUseCaseProvider, Provider flagStateResolverProvider, Provider loyaltyAnalyticsProvider, Provider ppvProvider, Provider experimentsResolverProvider, Provider coroutineDispatchersProvider, Provider walletUseCaseProvider, Provider loyaltyUseCaseProvider, Provider performanceTraceProvider) {
    return new CampaignPresenterFactory(modalCommunicationOperationsProvider, bbUtilsProvider, tabMenuRouterProvider, appRouterProvider, campaignBuilderOperationsProvider, paymentResultProvider, ppvAnalyticsProvider, toasterProvider, eventBusProvider, userStorageProvider, localeStorageProvider, authInputValidatorProvider, platformProvider, campaignReducerProvider, adOperationsProvider, campaignStorageProvider, campaignAdOperationsProvider, callbackUseCaseProvider, flagStateResolverProvider, loyaltyAnalyticsProvider, ppvProvider, experimentsResolverProvider, coroutineDispatchersProvider, walletUseCaseProvider, loyaltyUseCaseProvider, performanceTraceProvider);
  }

  /**
   * Passes its arguments straight to the CampaignPresenter constructor in the same order, so a
   * presenter can be built without any providers, for example with hand-made instances.
   */
  public static CampaignPresenter createPresenter(ModalCommunicationOperations modalCommunicationOperations, BBUtils bbUtils, TabMenuRouter tabMenuRouter, AppRouter appRouter, CampaignBuilderOperations campaignBuilderOperations, ResultHandler resultHandler, PPVAnalytics ppvAnalytics, Toaster toaster, EventBus eventBus, UserStorage userStorage, LocalizedResources localizedResources, AuthInputValidator authInputValidator, Connectivity connectivity, CampaignReducer campaignReducer, AdOperations adOperations, CampaignStorage campaignStorage, CampaignAdOperations campaignAdOperations, CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase, CompositeFlagStateResolver compositeFlagStateResolver, LoyaltyAnalytics loyaltyAnalytics, LoyaltyInfoUrlFactory loyaltyInfoUrlFactory, ExperimentsResolver experimentsResolver, CoroutineDispatchers coroutineDispatchers, WalletPaymentSelectionParser walletUseCase, GetLoyaltyBalanceUseCase getLoyaltyBalanceUseCase, PerformanceTrace performanceTrace) {
    return new CampaignPresenter(modalCommunicationOperations, bbUtils, tabMenuRouter, appRouter, campaignBuilderOperations, resultHandler, ppvAnalytics, toaster, eventBus, userStorage, localizedResources, authInputValidator, connectivity, campaignReducer, adOperations, campaignStorage, campaignAdOperations, callbackSetCallbackFormUseCase, compositeFlagStateResolver, loyaltyAnalytics, loyaltyInfoUrlFactory, experimentsResolver, coroutineDispatchers, walletUseCase, getLoyaltyBalanceUseCase, performanceTrace);
  }
}
