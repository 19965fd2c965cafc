/*
 * Supplies MyActiveAdsPresenter instances to the dependency graph. The factory holds twenty-five
 * providers, captured once through the constructor or the static create. Each get call resolves
 * every provider, casts the results and hands them to createPresenter, which forwards them
 * unchanged to the presenter constructor. The constructor parameters, the fields, the create and
 * createPresenter parameters and the get arguments all use one position order, and that order must
 * match MyActiveAdsPresenter's constructor.
 */
package classifieds.yalla.features.profile.my.active;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.AdsOperations;
import classifieds.yalla.features.ad.page.actions.AdActionsReducer;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations;
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import app.actionqueue.ActionRegistry;
import dispatchers.CoroutineDispatchers;

import experiments.ExperimentsResolver;

import nps.IsNpsRatingVisibleUseCase;

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyActiveAdsPresenterFactory implements Factory {

  /**
   * The fields are raw providers, so the type of each value is fixed only by its cast in get;
   * wrong wiring is caught at the first get rather than at compile time.
   */
  private final Provider flagResolver;

  private final Provider filterOperations;

  private final Provider businessOperations;

  /**
   * Receives paymentProvider and yields the CampaignBuilderOperations, the fourth presenter
   * argument.
   */
  private final Provider campaignOperations;

  private final Provider contactsInteractor;

  private final Provider eventBus;

  /**
   * adsOperations (AdsOperations, seventh argument) and adOperations (AdOperations, twelfth
   * argument) are separate dependencies with near-identical names. Keep each in its own position.
   */
  private final Provider adsOperations;

  /**
   * Holds the ProfileFeedStateDispatcher provider received as dispatcherProvider. It is not a
   * coroutine dispatcher.
   */
  private final Provider stateDispatcher;

  private final Provider countryManager;

  private final Provider favoriteOperations;

  private final Provider localStorage;

  private final Provider adOperations;

  /**
   * tabMenuRouter and appRouter are two different routers in positions thirteen and fourteen.
   * Their distinct types make a swap throw at the casts in get.
   */
  private final Provider tabMenuRouter;

  private final Provider appRouter;

  private final Provider sessionProvider;

  private final Provider userStorage;

  private final Provider gateway;

  private final Provider adAnalytics;

  private final Provider paymentsAnalytics;

  private final Provider promoGateway;

  private final Provider cvSelectionOperations;

  private final Provider actionSource;

  private final Provider adActionsReducer;

  private final Provider promoDelegate;

  private final Provider featureToggle;

  /**
   * Several field names do not match what they hold. contactsInteractor is the Toaster provider,
   * localStorage gives LocalizedResources and sessionProvider the ResultHandler. gateway gives the
   * IsNpsRatingVisibleUseCase, promoGateway the ExperimentsResolver, actionSource the
   * CoroutineDispatchers, promoDelegate the FeedElementNavigator and featureToggle the
   * ActionRegistry.
   */
  public MyActiveAdsPresenterFactory(
      Provider flagProvider, Provider operationsProvider,
      Provider businessProvider, Provider paymentProvider, Provider toasterProvider,
      Provider eventBusProvider, Provider adsOperationsProvider,
      Provider dispatcherProvider, Provider countryManagerProvider, Provider favoritesProvider,
      Provider storageProvider, Provider adProvider,
      Provider tabProvider, Provider appProvider,
      Provider resultHandlerProvider, Provider userStorageProvider,
      Provider dismissNpsGateway, Provider adProviderAnalytics,
      Provider paymentsProvider, Provider promoResolver,
      Provider cvOperationsProvider, Provider businessFeaturesProvider,
      Provider reducerProvider, Provider promoDelegateProvider,
      Provider actionRegistryProvider
  ) {
    // Assignment is purely positional. All parameters share the raw Provider type, so swapping two
    // arguments still compiles and shows up only as a ClassCastException when get runs.
    flagResolver = flagProvider;
    filterOperations = operationsProvider;
    businessOperations = businessProvider;
    campaignOperations = paymentProvider;
    contactsInteractor = toasterProvider;
    eventBus = eventBusProvider;
    adsOperations = adsOperationsProvider;
    stateDispatcher = dispatcherProvider;
    countryManager = countryManagerProvider;
    favoriteOperations = favoritesProvider;
    localStorage = storageProvider;
    adOperations = adProvider;
    tabMenuRouter = tabProvider;
    appRouter = appProvider;
    sessionProvider = resultHandlerProvider;
    userStorage = userStorageProvider;
    gateway = dismissNpsGateway;
    adAnalytics = adProviderAnalytics;
    paymentsAnalytics = paymentsProvider;
    promoGateway = promoResolver;
    cvSelectionOperations = cvOperationsProvider;
    actionSource = businessFeaturesProvider;
    adActionsReducer = reducerProvider;
    promoDelegate = promoDelegateProvider;
    featureToggle = actionRegistryProvider;
  }

  /**
   * A static entry point equal to calling the constructor. It adds no checks, so null providers
   * are stored as they are and fail only when get dereferences them.
   */
  public static MyActiveAdsPresenterFactory create(
      Provider flagProvider, Provider operationsProvider,
      Provider businessProvider, Provider paymentProvider, Provider toasterProvider,
      Provider eventBusProvider, Provider adsOperationsProvider,
      Provider dispatcherProvider, Provider countryManagerProvider, Provider favoritesProvider,
      Provider storageProvider, Provider adProvider,
      Provider tabProvider, Provider appProvider,
      Provider sessionProvider, Provider userStorageProvider,
      Provider dismissNpsGateway, Provider adProviderAnalytics,
      Provider paymentsProvider, Provider promoResolver,
      Provider cvOperationsProvider, Provider businessFeaturesProvider,
      Provider reducerProvider, Provider promoDelegateProvider,
      Provider actionRegistryProvider
  ) {
    return new MyActiveAdsPresenterFactory(flagProvider,
        operationsProvider,
        businessProvider,
        paymentProvider,
        toasterProvider,
        eventBusProvider,
        adsOperationsProvider,
        dispatcherProvider,
        countryManagerProvider,
        favoritesProvider,
        storageProvider,
        adProvider,
        tabProvider,
        appProvider,
        sessionProvider,
        userStorageProvider,
        dismissNpsGateway,
        adProviderAnalytics,
        paymentsProvider,
        promoResolver,
        cvOperationsProvider,
        businessFeaturesProvider,
        reducerProvider,
        promoDelegateProvider,
        actionRegistryProvider
    );
  }

  /**
   * Builds a presenter from resolved instances without going through any provider, so callers that
   * already hold the dependencies can use it directly. A new presenter is made on every call and
   * nothing is cached.
   */
  public static MyActiveAdsPresenter createPresenter(
      CompositeFlagStateResolver flagResolver,
      ProfileFeedFilterOperations filterOperations, BusinessOperations businessOperations,
      CampaignBuilderOperations campaignOperations, Toaster contactsInteractor,
      EventBus eventBus, AdsOperations adsOperations, ProfileFeedStateDispatcher stateDispatcher,
      CountryManager countryManager,
      FavoriteOperations favoriteOperations,
      LocalizedResources localStorage, AdOperations adOperations, TabMenuRouter tabMenuRouter,
      AppRouter appRouter, ResultHandler sessionProvider, UserStorage userStorage,
      IsNpsRatingVisibleUseCase gateway, AdAnalytics adAnalytics,
      PaymentsAnalytics paymentsAnalytics, ExperimentsResolver promoGateway,
      CVSelectionOperations cvSelectionOperations, CoroutineDispatchers actionSource,
      AdActionsReducer adActionsReducer, FeedElementNavigator promoDelegate,
      ActionRegistry featureToggle
  ) {
    // Arguments pass through in the order they arrive. A change to the presenter constructor's
    // parameter order must be made here and in get together.
    return new MyActiveAdsPresenter(flagResolver,
        filterOperations,
        businessOperations,
        campaignOperations,
        contactsInteractor,
        eventBus,
        adsOperations,
        stateDispatcher,
        countryManager,
        favoriteOperations,
        localStorage,
        adOperations,
        tabMenuRouter,
        appRouter,
        sessionProvider,
        userStorage,
        gateway,
        adAnalytics,
        paymentsAnalytics,
        promoGateway,
        cvSelectionOperations,
        actionSource,
        adActionsReducer,
        promoDelegate,
        featureToggle
    );
  }

  /**
   * Each call resolves all twenty-five providers afresh and returns a new presenter. Whether the
   * dependencies themselves are shared between presenters depends on how each provider is scoped.
   */
  @Override
  public MyActiveAdsPresenter get() {
    // The get calls and casts run in argument order, so the first mis-wired provider in the list
    // is the one that throws.
    return createPresenter(
        (CompositeFlagStateResolver) flagResolver.get(),
        (ProfileFeedFilterOperations) filterOperations.get(),
        (BusinessOperations) businessOperations.get(),
        (CampaignBuilderOperations) campaignOperations.get(),
        (Toaster) contactsInteractor.get(),
        (EventBus) eventBus.get(),
        (AdsOperations) adsOperations.get(),
        (ProfileFeedStateDispatcher) stateDispatcher.get(),
        (CountryManager) countryManager.get(),
        (FavoriteOperations) favoriteOperations.get(),
        (LocalizedResources) localStorage.get(),
        (AdOperations) adOperations.get(),
        (TabMenuRouter) tabMenuRouter.get(),
        (AppRouter) appRouter.get(),
        (ResultHandler) sessionProvider.get(),
        (UserStorage) userStorage.get(),
        (IsNpsRatingVisibleUseCase) gateway.get(),
        (AdAnalytics) adAnalytics.get(),
        (PaymentsAnalytics) paymentsAnalytics.get(),
        (ExperimentsResolver) promoGateway.get(),
        (CVSelectionOperations) cvSelectionOperations.get(),
        (CoroutineDispatchers) actionSource.get(),
        (AdActionsReducer) adActionsReducer.get(),
        (FeedElementNavigator) promoDelegate.get(),
        (ActionRegistry) featureToggle.get()
    );
  }
}
